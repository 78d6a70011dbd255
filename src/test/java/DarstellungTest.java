/*
 * Draws a 3x3 maze onto a 90x90 image in each display mode and inspects pixels. Block mode must
 * fill a wall cell completely, classic mode must join neighbouring walls with a line without
 * filling the cell, and character mode must write a glyph that covers part of the cell. The free
 * centre must stay white in all three modes. The last test has no assertion and passes as long as
 * drawing without a graphics object throws nothing.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** Zeichnet einen kleinen Irrgarten in jeder Darstellungsart auf ein Bild. */
public class DarstellungTest {
    /**
     * Color.WHITE.getRGB() includes full alpha, which is what getRGB returns for a TYPE_INT_RGB
     * image, so a plain int comparison works.
     */
    private static final int WEISS = Color.WHITE.getRGB();

    /* 3x3 Felder zu je 30 Pixeln; (0,0) und (1,0) sind Mauern, (1,1) ist frei */
    private static BufferedImage zeichne(int darstellungsart) {
        BufferedImage bild = new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB);
        Irrgarten irrgarten = new Irrgarten();
        irrgarten.setzeIrrgarten("###\n# #\n###\n");
        irrgarten.gibDarstellung().setzeAusgabefenster(bild.getGraphics());
        // 90 divided by the larger side 3 gives Darstellung a cell size of 30, matching the
        // 30-pixel cells that farbig counts; the white clear also covers the initially black image
        // exactly.
        irrgarten.gibDarstellung().setzeAusgabegroesse(90);
        irrgarten.gibDarstellung().setzeDarstellungsart(darstellungsart);
        irrgarten.darstellen();
        return bild;
    }

    /* Zählt die nicht weißen Pixel der Zelle (x,y) */
    private static int farbig(BufferedImage bild, int x, int y) {
        // Any non-white pixel counts, so dark grey blocks, black glyphs and wall lines are all
        // measured the same way.
        int anzahl = 0;
        for (int i = x * 30; i < x * 30 + 30; i++)
            for (int j = y * 30; j < y * 30 + 30; j++)
                if (bild.getRGB(i, j) != WEISS)
                    anzahl++;
        return anzahl;
    }

    @Test
    public void matrixFuelltMauernDunkelUndLaesstFreiesHell() {
        BufferedImage bild = zeichne(Irrgarten.BLOCK);
        // 30*30 = 900, so every pixel of wall cell (0,0) is coloured.
        assertEquals(900, farbig(bild, 0, 0));
        assertEquals(0, farbig(bild, 1, 1));
    }

    @Test
    public void klassischVerbindetMauernMitLinien() {
        BufferedImage bild = zeichne(Irrgarten.KLASSISCH);
        // Linie von der Mitte von (0,0) zur Mitte von (1,0), aber keine volle Zelle
        assertNotEquals(WEISS, bild.getRGB(30, 15));
        assertEquals(WEISS, bild.getRGB(2, 2));
        assertEquals(0, farbig(bild, 1, 1));
    }

    @Test
    public void zeichenfeldSchreibtDasZeichen() {
        BufferedImage bild = zeichne(Irrgarten.ZEICHEN);
        int mauer = farbig(bild, 0, 0);
        // A bold monospaced '#' of size 30 colours some but not all of the cell's 900 pixels.
        assertTrue(mauer > 0 && mauer < 900);
        // Characters are not joined, so the pixel that carries the line in classic mode stays
        // white here.
        assertEquals(WEISS, bild.getRGB(30, 15));
        assertEquals(0, farbig(bild, 1, 1));
    }

    @Test
    public void ohneAusgabefensterWirdNichtsGezeichnet() {
        Irrgarten irrgarten = new Irrgarten();
        irrgarten.setzeIrrgarten("###\n# #\n###\n");
        irrgarten.darstellen();
    }
}
