/**
 * Ein Feld des Irrgartens, gegeben durch seine Koordinaten.
 * Die iterativen Lösungsverfahren legen solche Felder in Stapel und Warteschlange.
 */
public class Feld {
    private int x, y;

    /** Erzeugt ein Feld mit den Koordinaten x und y. */
    public Feld(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Getter für die x-Koordinate */
    public int getx() {
        return x;
    }

    /** Getter für die y-Koordinate */
    public int gety() {
        return y;
    }
}
