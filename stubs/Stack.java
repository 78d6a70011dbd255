/*
 * Stand-in: ein einfacher Stapel für Objekte, wie ihn die Tiefensuche in
 * Irrgarten benutzt. Er gibt die Arbeit an java.util.ArrayDeque weiter.
 */
import java.util.ArrayDeque;

public class Stack {
    private ArrayDeque<Object> inhalt = new ArrayDeque<Object>();

    public boolean isEmpty() {
        return inhalt.isEmpty();
    }

    /** Legt das Objekt oben auf den Stapel. */
    public void push(Object pObjekt) {
        inhalt.push(pObjekt);
    }

    /** Gibt das oberste Objekt zurück, ohne es zu entfernen. */
    public Object top() {
        return inhalt.peek();
    }

    /** Entfernt das oberste Objekt. */
    public void pop() {
        inhalt.poll();
    }
}
