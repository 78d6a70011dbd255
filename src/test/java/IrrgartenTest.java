/*
 * Exercises loading, random generation, adding cycles, the four solving methods and trail removal
 * through the same calls the GUI makes, comparing the maze text from toString. Most solver tests
 * use ZWEI_WEGE, where a long route to the right and a short route straight down both reach Z, so
 * the expected text shows which route each method takes. The random maze is checked structurally
 * with the test's own flood fill.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Tests der Aufgaben des Irrgartens, so aufgerufen, wie die Gui sie aufruft. */
public class IrrgartenTest {
    /* Zwei Wege von S nach Z: rechts herum 8 Schritte, nach unten 2 Schritte */
    static final String ZWEI_WEGE =
            "######\n" +
            "#S   #\n" +
            "# ## #\n" +
            "#Z   #\n" +
            "######\n";

    /**
     * run() is called directly on the test thread, so solving has finished before toString is
     * read.
     */
    private static Irrgarten geloest(String text, int verfahren) {
        Irrgarten irrgarten = new Irrgarten();
        irrgarten.setzeIrrgarten(text);
        irrgarten.setzeLoesungsverfahren(verfahren);
        irrgarten.run();
        return irrgarten;
    }

    @Test
    public void textKommtUnveraendertZurueck() {
        Irrgarten irrgarten = new Irrgarten();
        irrgarten.setzeIrrgarten(ZWEI_WEGE);
        assertEquals(ZWEI_WEGE, irrgarten.toString());
    }

    @Test
    public void zufallEinWegIstUngeradeUndEinBaum() {
        Irrgarten irrgarten = new Irrgarten();
        // A requested 12x10 is expected to come back as 11 columns and 9 rows.
        irrgarten.setzeIrrgarten(12, 10);
        String[] zeilen = irrgarten.toString().split("\n");
        assertEquals(9, zeilen.length);
        assertEquals(11, zeilen[0].length());

        char[][] feld = new char[11][9];
        int sx = -1, sy = -1, zx = -1, zy = -1, offen = 0;
        for (int y = 0; y < 9; y++)
            for (int x = 0; x < 11; x++) {
                feld[x][y] = zeilen[y].charAt(x);
                if (feld[x][y] == 'S') { sx = x; sy = y; }
                if (feld[x][y] == 'Z') { zx = x; zy = y; }
                // Cells with both coordinates odd are the 5*4 = 20 path nodes (x 1..9, y 1..7) and
                // must all be free.
                if (x % 2 == 1 && y % 2 == 1)
                    assertEquals(' ', feld[x][y]);
                if (x > 0 && y > 0 && x < 10 && y < 8 && feld[x][y] == ' ')
                    offen++;
            }
        // S must lie on the outer border, and Z is its mirror image through the centre; for
        // example, S at (0,3) puts Z at (10,5).
        assertTrue(sx == 0 || sx == 10 || sy == 0 || sy == 8);
        assertEquals(10 - sx, zx);
        assertEquals(8 - sy, zy);
        // 5*4 Wegfelder als Knoten, ein Baum hat genau 19 offene Verbindungen
        assertEquals(20 + 19, offen);
        // Reaching every open interior cell from (1,1) shows the passages are connected; together
        // with 19 connections for 20 nodes, this means the maze has no cycle.
        assertEquals(offen, fuelle(feld, 1, 1));
    }

    /* Zählt die von (x,y) aus erreichbaren offenen Felder im Inneren und markiert sie */
    private static int fuelle(char[][] feld, int x, int y) {
        // Excluding the border keeps the fill inside the array and away from the S and Z openings.
        // Marking a cell '.' before recursing stops it from being counted twice.
        if (x <= 0 || y <= 0 || x >= feld.length - 1 || y >= feld[0].length - 1 || feld[x][y] != ' ')
            return 0;
        feld[x][y] = '.';
        return 1 + fuelle(feld, x + 1, y) + fuelle(feld, x - 1, y) + fuelle(feld, x, y + 1) + fuelle(feld, x, y - 1);
    }

    @Test
    public void erzeugeKreiseOeffnetGenauSovieleMauern() {
        Irrgarten irrgarten = new Irrgarten();
        irrgarten.setzeIrrgarten(15, 15);
        // Deleting every other character leaves only the '#' walls to count.
        int vorher = irrgarten.toString().replaceAll("[^#]", "").length();
        irrgarten.erzeugeKreise(7);
        assertEquals(vorher - 7, irrgarten.toString().replaceAll("[^#]", "").length());
    }

    @Test
    public void rekursivEinWegUndKuerzesterWeg() {
        // The one-path recursion is expected to mark the 8-step route to the right with O,
        // overwriting S.
        assertEquals("######\n" +
                     "#OOOO#\n" +
                     "# ##O#\n" +
                     "#ZOOO#\n" +
                     "######\n", geloest(ZWEI_WEGE, Irrgarten.REKURSIVEINWEG).toString());
        // The shortest-path recursion keeps only the 2-step route down.
        assertEquals("######\n" +
                     "#O   #\n" +
                     "#O## #\n" +
                     "#Z   #\n" +
                     "######\n", geloest(ZWEI_WEGE, Irrgarten.REKURSIVKUERZESTERWEG).toString());
    }

    @Test
    public void iterativTiefensucheUndBreitensuche() {
        assertEquals("######\n" +
                     "#S***#\n" +
                     "# ##*#\n" +
                     "#Z***#\n" +
                     "######\n", geloest(ZWEI_WEGE, Irrgarten.ITERATIVTIEFENSUCHE).toString());
        // Breadth-first is expected to leave only cells near S marked: O on (1,1) and (2,1), and *
        // on (3,1) and (1,2).
        assertEquals("######\n" +
                     "#OO* #\n" +
                     "#*## #\n" +
                     "#Z   #\n" +
                     "######\n", geloest(ZWEI_WEGE, Irrgarten.ITERATIVBREITENSUCHE).toString());
    }

    @Test
    public void unerreichbaresZielEndetOhneFehler() {
        String ohneWeg = "#####\n#S#Z#\n#####\n";
        // The values 1 to 4 serve as method numbers; the check below treats those up to
        // REKURSIVKUERZESTERWEG as recursive.
        for (int verfahren = 1; verfahren <= 4; verfahren++) {
            String ergebnis = geloest(ohneWeg, verfahren).toString();
            // Index 9 is the fourth character of the second row (the first row plus its newline
            // take indices 0 to 5), which is the Z cell.
            assertEquals('Z', ergebnis.charAt(9));
            // Die rekursiven Verfahren räumen ihre Spuren wieder weg
            if (verfahren <= Irrgarten.REKURSIVKUERZESTERWEG)
                assertEquals("#####\n# #Z#\n#####\n", ergebnis);
        }
    }

    @Test
    public void loescheWegStelltDenIrrgartenWiederHer() {
        // After breadth-first, loescheWeg must restore the exact original text, including S.
        Irrgarten irrgarten = geloest(ZWEI_WEGE, Irrgarten.ITERATIVBREITENSUCHE);
        irrgarten.loescheWeg();
        assertEquals(ZWEI_WEGE, irrgarten.toString());
    }
}
