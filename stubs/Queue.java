/*
 * Stand-in: eine einfache Warteschlange für Objekte, wie sie die Breitensuche in
 * Irrgarten benutzt. Sie gibt die Arbeit an java.util.ArrayDeque weiter.
 */
import java.util.ArrayDeque;

public class Queue {
    private ArrayDeque<Object> inhalt = new ArrayDeque<Object>();

    public boolean isEmpty() {
        return inhalt.isEmpty();
    }

    /** Hängt das Objekt hinten an. */
    public void enqueue(Object pObjekt) {
        inhalt.addLast(pObjekt);
    }

    /** Gibt das vorderste Objekt zurück, ohne es zu entfernen. */
    public Object front() {
        return inhalt.peekFirst();
    }

    /** Entfernt das vorderste Objekt. */
    public void dequeue() {
        inhalt.pollFirst();
    }
}
