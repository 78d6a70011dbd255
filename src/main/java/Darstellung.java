import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Zeichnet das Feld eines Irrgartens in ein quadratisches Ausgabefenster, klassisch
 * (Mauern als Linien), als Matrix (farbige Blöcke) oder als Zeichenfeld.
 */
public class Darstellung {
    /* Pause nach jedem Zeichnen in Millisekunden, damit "langsam" verfolgt werden kann */
    private static final int PAUSE = 30;

    private char[][] feld;
    private Graphics ausgabefenster;
    private int ausgabegroesse;
    private int darstellungsart = Irrgarten.ZEICHEN;

    /** Setzt das Feld, das dargestellt werden soll, indiziert [x][y]. */
    public void setzeFeld(char[][] pFeld) {
        feld = pFeld;
    }

    /** Setzt das Graphics-Objekt, auf das gezeichnet wird. */
    public void setzeAusgabefenster(Graphics pAusgabefenster) {
        ausgabefenster = pAusgabefenster;
    }

    /** Setzt die Seitenlänge des quadratischen Ausgabebereichs in Pixeln. */
    public void setzeAusgabegroesse(int pAusgabegroesse) {
        ausgabegroesse = pAusgabegroesse;
    }

    /** Setzt die Darstellungsart: Irrgarten.KLASSISCH, BLOCK oder ZEICHEN. */
    public void setzeDarstellungsart(int pDarstellungsart) {
        darstellungsart = pDarstellungsart;
    }

    /**
     * Löscht das Ausgabefenster, zeichnet jedes Feld in der gewählten Darstellungsart
     * und pausiert danach kurz. Ohne Graphics-Objekt oder Feld geschieht nichts.
     */
    public void darstellen() {
        Graphics g = ausgabefenster;
        char[][] f = feld;
        if (g == null || f == null)
            return;

        // Löse-Thread und GUI zeichnen auf dasselbe Graphics-Objekt
        synchronized (this) {
            int breite = f.length;
            int hoehe = breite == 0 ? 0 : f[0].length;
            int zelle = ausgabegroesse / Math.max(1, Math.max(breite, hoehe));

            g.setColor(Color.WHITE);
            g.fillRect(0, 0, ausgabegroesse, ausgabegroesse);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, zelle));
            for (int x = 0; x < breite; x++)
                for (int y = 0; y < hoehe; y++)
                    zeichneFeld(g, f, x, y, zelle);
        }

        try {
            Thread.sleep(PAUSE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /* Zeichnet das Feld (x,y) in die Zelle mit der Seitenlänge zelle */
    private void zeichneFeld(Graphics g, char[][] f, int x, int y, int zelle) {
        char c = f[x][y];
        int links = x * zelle;
        int oben = y * zelle;

        if (darstellungsart == Irrgarten.BLOCK) {
            g.setColor(farbe(c));
            g.fillRect(links, oben, zelle, zelle);
        } else if (darstellungsart == Irrgarten.KLASSISCH) {
            int dicke = Math.max(1, zelle / 5);
            int mitteLinks = links + (zelle - dicke) / 2;
            int mitteOben = oben + (zelle - dicke) / 2;
            g.setColor(farbe(c));
            if (c == '#') {
                // Mauer als Punkt, verbunden mit den Mauern rechts und unten
                g.fillRect(mitteLinks, mitteOben, dicke, dicke);
                if (x + 1 < f.length && f[x + 1][y] == '#')
                    g.fillRect(mitteLinks, mitteOben, zelle + dicke, dicke);
                if (y + 1 < f[x].length && f[x][y + 1] == '#')
                    g.fillRect(mitteLinks, mitteOben, dicke, zelle + dicke);
            } else if (c == 'O' || c == '*') {
                g.fillOval(links + zelle / 4, oben + zelle / 4, zelle / 2, zelle / 2);
            } else if (c == 'S' || c == 'Z') {
                zeichneZeichen(g, c, links, oben, zelle);
            }
        } else {
            g.setColor(Color.BLACK);
            zeichneZeichen(g, c, links, oben, zelle);
        }
    }

    /* Schreibt das Zeichen c mittig in die Zelle */
    private void zeichneZeichen(Graphics g, char c, int links, int oben, int zelle) {
        FontMetrics metrik = g.getFontMetrics();
        g.drawString(String.valueOf(c), links + (zelle - metrik.charWidth(c)) / 2,
                oben + (zelle + metrik.getAscent() - metrik.getDescent()) / 2);
    }

    /* Farbe der Feldart: Mauer dunkel, frei hell, Start, Ziel, Weg und besucht je eigen */
    private Color farbe(char c) {
        switch (c) {
            case '#': return Color.DARK_GRAY;
            case 'S': return Color.GREEN.darker();
            case 'Z': return Color.RED;
            case 'O': return Color.BLUE;
            case '*': return Color.ORANGE;
            default: return Color.WHITE;
        }
    }
}
