public class Irrgarten extends Interaktion implements Runnable {
    /* Konstanten für Feldarten */
    public static final int KLASSISCH = 1;
    public static final int BLOCK = 2;
    public static final int ZEICHEN = 3;

    /* Konstanten für Lösungsverfahren */
    public static final int REKURSIVEINWEG = 1;
    public static final int REKURSIVKUERZESTERWEG = 2;
    public static final int ITERATIVTIEFENSUCHE = 3;
    public static final int ITERATIVBREITENSUCHE = 4;

    /* Animationsgeschwindigkeit, mit der das Problem gelöst wird */
    public static final int SCHNELL = 0;
    public static final int LANGSAM = 1;
    public static final int EINZELSCHRITT = 2;

    /* Irrgarten-Attribute */
    private char[][] feld;
    private int startx, starty, breite, hoehe;
    private char[][] feldMitKuerzestemWeg;
    private int loesungsverfahren = REKURSIVEINWEG;
    private int animationsGeschwindigkeit = SCHNELL;
    private Thread loeseThread;
    private Darstellung darstellung = new Darstellung();

////////////////////////////////////////////////////////////////////////////

    /** Konstruktor für den Irrgarten. */
    public Irrgarten() {
        breite = 0;
        hoehe = 0;
    }


    /**
     * Setzt den Irrgarten gemäß eines übergebenen Strings.
     *
     * @param irrgartenString String, welcher Irrgarten gesetzt werden soll.
     */
    public void setzeIrrgarten(String irrgartenString) {
        String[] zeilen = irrgartenString.split("\n");
        hoehe = zeilen.length;
        breite = zeilen[0].length();
        for (String zeile : zeilen)
            breite = Math.max(breite, zeile.length());
        // feld is indexed [x][y]. The width comes from the longest line, so shorter lines leave
        // '\0' cells.
        feld = new char[breite][hoehe];

        for (int y = 0; y < hoehe; y++) {
            for (int x = 0; x < zeilen[y].length(); x++) {
                char c = zeilen[y].charAt(x);
                feld[x][y] = c;
                // With several 'S' the last one in row order becomes the start.
                if (c == 'S') {
                    startx = x;
                    starty = y;
                }
            }
        }
    }

    /** Erzeugt einen zufälligen Irrgarten. */
    public void setzeIrrgarten(int neueBreite, int neueHoehe) {
        // Rounds down to an odd size so that odd coordinates are path cells and even ones are
        // walls. 10 becomes 9, and 11 stays 11.
        breite = (neueBreite - 1) / 2 * 2 + 1;
        hoehe = (neueHoehe - 1) / 2 * 2 + 1;
        feld = new char[breite][hoehe];

        //Alle Felder auf Mauer setzen
        for (int x = 0; x < breite; x++)
            for (int y = 0; y < hoehe; y++)
                feld[x][y] = '#';

        //Startposition setzen
        //Wenn Random < 0,5 wird auf der West- oder Ostseite gestartet, sonst auf Nord oder Süd
        if (Math.random() < 0.5) {
            // Start on the west or east edge (x = 0 or breite-1) at an odd row. For hoehe = 9 the
            // rows are 1, 3, 5 and 7. The odd row makes the neighbour one step inward an odd cell,
            // which is always carved.
            startx = (int) (Math.random() * 2) * (breite-1);
            starty = (int)((hoehe/2) * Math.random()) * 2 + 1;
        } else {
            startx = (int)((breite/2) * Math.random()) * 2 + 1;
            starty = (int) (Math.random() * 2) * (hoehe-1);
        }
        feld[startx][starty] = 'S';

        //Ziel ist immer genau entgegengesetzt des Startpunktes
        feld[breite - 1 - startx][hoehe - 1 - starty] = 'Z';

        //Generieren des Irrgartens
        int anzahlWegfelder = breite - 2 + (breite / 2) * (hoehe - 3) - 1;
        // Directions right, up, left, down, the same order the solvers use.
        int[] dx = {1, 0, -1, 0};
        int[] dy = {0, -1, 0, 1};
        int x = 1;
        int y = 1;
        boolean fortsetzungMoeglich = true;
        feld[1][1] = ' ';
        int richtung = 0;

        while (anzahlWegfelder > 0) {
            //Keine Fortsetzung möglich: zufälliges Wegfeld suchen, von dem aus noch eine Mauer erreichbar ist
            if (!fortsetzungMoeglich) {
                // Jumps to a random odd cell that is already open and still has a '#' cell two
                // steps away. While anzahlWegfelder > 0 some odd cell is still closed, so such an
                // open cell exists.
                do {
                    x = (int) (Math.random() * (breite / 2)) * 2 + 1;
                    y = (int) (Math.random() * (hoehe / 2)) * 2 + 1;
                    fortsetzungMoeglich = (x + 2 < breite && feld[x + 2][y] == '#') ||
                            (x - 2 >= 0 && feld[x - 2][y] == '#') ||
                            (y + 2 < hoehe && feld[x][y + 2] == '#') ||
                            (y - 2 >= 0 && feld[x][y - 2] == '#');
                } while (feld[x][y] == '#' || !fortsetzungMoeglich);
            }

            //Zufällige Richtung wählen, in der zwei Felder weiter noch Mauer ist
            do {
                // The target two steps away must still be '#', i.e. not yet visited, so the carved
                // paths form a tree without loops. This loop only starts when fortsetzungMoeglich
                // is true, so such a direction exists.
                richtung = (int) (Math.random() * 4);
            } while (x + dx[richtung] * 2 < 0 || x + dx[richtung] * 2 >= breite || y + dy[richtung] * 2 < 0 || y + dy[richtung] * 2 >= hoehe
                    || feld[x + dx[richtung] * 2][y + dy[richtung] * 2] != '#');

            anzahlWegfelder -= 2;
            feld[x + dx[richtung]][y + dy[richtung]] = ' ';
            feld[x + dx[richtung] * 2][y + dy[richtung] * 2] = ' ';

            x += dx[richtung] * 2;
            y += dy[richtung] * 2;

            // If no '#' cell lies two steps away, the next pass jumps to another open cell.
            fortsetzungMoeglich = (x + 2 < breite && feld[x + 2][y] == '#') || (x - 2 >= 0 && feld[x - 2][y] == '#')
                    || (y + 2 < hoehe && feld[x][y + 2] == '#') || (y - 2 >= 0 && feld[x][y - 2] == '#');
        }

    }

    /**
     * Erzeugt die angegebene Anzahl zufälliger Kreise, in welchen mehrere Lösungswege führen,
     * im Irrgarten
     *
     * @param anzahl Anzahl der Kreise, die erzeugt werden sollen
     */
    public void erzeugeKreise(int anzahl) {
        for (int i = 0; i < anzahl; i++) {
            int x, y;
            do {
                // Picks a wall between two odd cells, never the outer border: x odd with an even y
                // in 2..hoehe-3, or the reverse. With breite 9 the even x values are 2, 4 and 6.
                // The carved tree already links all cells, so opening such a wall adds a loop. The
                // do-while repeats until it hits a wall, so an anzahl larger than the remaining
                // inner walls never finishes.
                if (Math.random() < 0.5) {
                    x = (int) ((breite / 2) * Math.random()) * 2 + 1;
                    y = (int) (((hoehe / 2) - 1) * Math.random()) * 2 + 2;
                } else {
                    x = (int) (((breite / 2) - 1) * Math.random()) * 2 + 2;
                    y = (int) ((hoehe / 2) * Math.random()) * 2 + 1;
                }
            } while (feld[x][y] != '#');

            feld[x][y] = ' ';
        }
    }

    /** Findet die Startposition im Irrgartenfeld */
    public void findeStartposition() {
        for (int x = 0; x < breite; x++) {
            for (int y = 0; y < hoehe; y++) {
                // Scans column by column, so with several 'S' the last one in this order wins.
                if (feld[x][y] == 'S') {
                    startx = x;
                    starty = y;
                }
            }
        }
    }

    /**
     * Getter für die Startposition im Irrgartenfeld
     */
    public int getStartx() {
        return startx;
    }

    /**
     * Getter für die Startposition im Irrgartenfeld
     */
    public int getStarty() {
        return starty;
    }

    /**
     * Löscht die Spuren im Irrgarten, die ein Lösungsverfahren hinterlässt.
     * <p>
     * Spuren sind die Symbole 'O' und '*' im Feld; danach wird der Start wieder gesetzt.
     */
    public void loescheWeg() {
        for (int x = 0; x < breite; x++) {
            for (int y = 0; y < hoehe; y++) {
                if (feld[x][y] == 'O' || feld[x][y] == '*') {
                    feld[x][y] = ' ';
                }
            }
        }
        // The solvers overwrite the start cell with 'O' or ' ', so 'S' is written back after
        // clearing.
        feld[startx][starty] = 'S';
    }


    @Override
    public String toString() {
        String ausgabe = "";
        // feld is column-major, so rows are built by walking x inside y.
        for (int y = 0; y < hoehe; y++) {
            for (int x = 0; x < breite; x++)
                ausgabe += feld[x][y];
            ausgabe += "\n";
        }
        return ausgabe;
    }

    /**
     * Stellt den Irrgarten auf dem Display dar, indem das Feld an das
     * {@link Darstellung}-Objekt übergeben und dessen darstellen-Methode aufgerufen wird.
     */
    public void darstellen() {
        darstellung.setzeFeld(feld);
        darstellung.darstellen();
    }

    /**
     * Getter für die Referenz auf das Darstellungsobjekt
     *
     * @return Referenz auf das Darstellungsobjekt
     */
    public Darstellung gibDarstellung() {
        return darstellung;
    }

    /**
     * Setzt das Verfahren, das zum Lösen des Irrgartens benutzt werden soll
     */
    public void setzeLoesungsverfahren(int pLoesungsverfahren) {
        loesungsverfahren = pLoesungsverfahren;
    }

    /**
     * Setzt die Geschwindigkeit, mit der der Löseprozess ablaufen soll
     */
    public void setzeAnimationsGeschwindigkeit(int pAnimationsGeschwindigkeit) {
        animationsGeschwindigkeit = pAnimationsGeschwindigkeit;
    }

    /*
     * Löst den Irrgarten mit dem übergebenen Verfahren. Starte den Löseprozess dazu
     * in einem neuen Thread.
     */
    public void loeseIrrgartenproblem(int pLoesungsverfahren) {
        loesungsverfahren = pLoesungsverfahren;
        // Each call starts a separate thread running run() on this object and its feld.
        loeseThread = new Thread(this);  // Erzeuge einen neuen Thread für den Löseprozess
        loeseThread.start();
    }

    /*
     * Die Methode ist die run-Methode des Interfaces Runnable und wird
     * aufgerufen, wenn das Lösen des Irrgartens in einem neuen Thread gestartet wird.
     * Durch den Wert der Attribute loesungsverfahren und animationsgeschwindigkeit wird
     * gesteuert, wie der Irrgarten gelöst werden soll.
     * Falls die animationsgeschwindigkeit LANGSAM oder EINZELSCHRITT ist, wird die Methode
     * darstellen() von den einzelnen Löse-Methoden jeweils nach jedem Verändern des Irrgarten-
     * Feldes aufgerufen; falls animationsgeschwindigkeit EINZELSCHRITT ist, wird dabei jeweils
     * warten() aufgerufen. Nur falls animationsgeschwindigkeit SCHNELL ist, wird die
     * darstellen()-Methode von der run-Methode aufgerufen.
     */
    @Override
    public void run() {
        switch (loesungsverfahren) {

            case REKURSIVEINWEG:
                loesenEinWeg();
                break;
            case REKURSIVKUERZESTERWEG:
                loesenKuerzesterWeg();
                break;
            case ITERATIVTIEFENSUCHE:
                loesenTiefensuche();
                break;
            case ITERATIVBREITENSUCHE:
                loesenBreitensuche();
                break;
        }

        // With LANGSAM or EINZELSCHRITT the solvers draw every step themselves, so only SCHNELL
        // needs one final drawing. An unknown loesungsverfahren only draws.
        if (animationsGeschwindigkeit == SCHNELL) {
            darstellen();
        }
    }

    /* Hier kommen die einzelnen Programmierungen der eigentlichen Lösungsverfahren */

    /**
     * Versucht, ein Feld mit dem Ziel vom Ursprung aus zu erreichen.
     * Wenn ein Feld das Ziel ist, wird true zurückgegeben, sonst false.
     *
     * @param x x-Koordinate des Feldes, das überprüft werden soll
     * @param y y-Koordinate des Feldes, das überprüft werden soll
     * @return "true" wenn ein Weg gefunden wurde, sonst "false"
     */
    private boolean suche(int x, int y) {
        if (feld[x][y] == 'Z')
            return true;
        // Walls and 'O' cells on the current path end this branch, so no cell is entered twice on
        // one path.
        if (feld[x][y] != ' ' && feld[x][y] != 'S')
            return false;

        //Zeichnen nur mit langsamer Animationsgeschwindigkeit
        if (animationsGeschwindigkeit >= LANGSAM) {
            feld[x][y] = '*';
            darstellen();
            if (animationsGeschwindigkeit == EINZELSCHRITT)
                warten();
        }
        feld[x][y] = 'O';

        // Tries right, up, left, down. The bound check comes first, so the recursion never indexes
        // outside feld. The depth can reach the number of open cells.
        if (x < breite - 1 && suche(x + 1, y)) return true;
        if (y > 0 && suche(x, y - 1)) return true;
        if (x > 0 && suche(x - 1, y)) return true;
        if (y < hoehe - 1 && suche(x, y + 1)) return true;

        // A dead end is cleared again, so on success only the path cells stay 'O'.
        feld[x][y] = ' ';
        if (animationsGeschwindigkeit >= LANGSAM) {
            feld[x][y] = '*';
            darstellen();
            if (animationsGeschwindigkeit == EINZELSCHRITT)
                warten();
        }
        feld[x][y] = ' ';

        return false;
    }


    /** Mit dieser Methode soll der Irrgarten mittels Backtracking gelöst werden. */
    public void loesenEinWeg() {
        // breite and hoehe stay 0 until a maze is set, which skips solving when there is no feld.
        if (breite != 0 && hoehe != 0)
            suche(startx, starty);
    }

    /* Hilfsmethode für loesenKuerzesterWeg()
     * Gibt die Anzahl der Schritte, die mindestens erforderlich ist, um mit dem
     * aktuellen Lösungsansatz vom aktuellen Feld (Parameter x,y)
     * zum Ziel zu gelangen, aber nur falls laenge kleiner ist als die vorherige minimaleLaenge.
     * Sonst wird, wenn der Lösungsansatz schon länger ist als der vorherige, wird einfach minimaleLaenge direkt zurückgegeben.
     */
    private int suche (int x, int y, int laenge, int minimaleLaenge)
    {
        // Beginne mit aktuellem Feld

        // Ziel gefunden?
        if (feld[x][y]=='Z')
        {
            // A goal reached in fewer steps replaces the best solution. The copy is needed because
            // the recursion clears its 'O' marks on the way back.
            if (laenge<minimaleLaenge)
            {
                // erstelle Kopie des Irrgarten-Feldes (mit der Lösung)
                feldMitKuerzestemWeg=new char[breite][hoehe];
                for (int i=0; i<breite; i++)
                    for (int j=0; j<hoehe; j++)
                        feldMitKuerzestemWeg[i][j]=feld[i][j];

                darstellung.setzeFeld(feldMitKuerzestemWeg);
                darstellen();	// Stelle die Lösung sofort dar

                return laenge;
            }
            return minimaleLaenge;	// Die gefundene Lösung ist nicht besser als vorherige --> nicht beachten
        }

        // Drops a path already at least as long as the best one, and any cell that is a wall or
        // already 'O' on the current path.
        if (laenge<minimaleLaenge && (feld[x][y]=='S' || feld[x][y]==' '))
        {

            //Zeichnen nur mit langsamer Animationsgeschwindigkeit
            if (animationsGeschwindigkeit >= LANGSAM) {
                feld[x][y] = '*';
                darstellen();
                if (animationsGeschwindigkeit == EINZELSCHRITT)
                    warten();
            }

            feld[x][y]='O';

            // Each call returns the possibly smaller minimum, and the next direction is searched
            // with it, so later branches are cut earlier.
            if (x<breite-1) // Rekursiv überprüfen des Feldes rechts vom Aktuellen
                minimaleLaenge=suche(x+1, y, laenge+1, minimaleLaenge);
            if (y>0) // Rekursiv überprüfen des Feldes über dem Aktuellen
                minimaleLaenge=suche(x, y-1, laenge+1, minimaleLaenge);
            if (x>0) // Rekursiv überprüfen des Feldes links vom Aktuellen
                minimaleLaenge=suche(x-1, y, laenge+1, minimaleLaenge);
            if (y<hoehe-1) // Rekursiv überprüfen des Feldes unter dem Aktuellen
                minimaleLaenge=suche(x, y+1, laenge+1, minimaleLaenge);

            //Eigenes Feld wieder leeren
            //Zeichnen nur mit langsamer Animationsgeschwindigkeit
            if (animationsGeschwindigkeit >= LANGSAM) {
                feld[x][y] = '*';
                darstellen();
                if (animationsGeschwindigkeit == EINZELSCHRITT)
                    warten();

            }

            feld[x][y]=' ';
        }
        return minimaleLaenge;
    }




    /** Mit dieser Methode soll der Irrgarten mit einer rekursiven
     *  Suche mit Tiefensuche gelöst werden, bei der die Lösung
     *  nicht einfach irgendein Lösungsweg ist, sondern der kürzeste Lösungsweg.
     *  Als Startwert für die minimale Länge dient hier Integer.MAX_VALUE.
    */
    public void loesenKuerzesterWeg()
    {
        // Integer.MAX_VALUE as the start bound means "no path yet". A smaller result means the
        // goal was reached and feldMitKuerzestemWeg is set.
        if (breite!=0 && hoehe!=0 && suche(startx, starty, 0, Integer.MAX_VALUE)<Integer.MAX_VALUE)
        {
            // feld now refers to the copy, so later changes such as loescheWeg act on it.
            feld=feldMitKuerzestemWeg;	// Übernimm das Feld mit dem kürzesten Weg
            darstellen();
        }
    }


    /* Versucht, ein Feld mit dem Ziel vom Ursprung aus mit der Breitensuche zu erreichen.
    * Wenn ein Feld das Ziel ist, wird true zurückgegeben, sonst false.
    *
    * @param x x-Koordinate des Startfelds
    * @param y y-Koordinate des Startfelds
    * @return "true" wenn ein Weg gefunden wurde, sonst "false"
    */
    private boolean sucheInDieBreite(int x, int y) {

        //Erstelle Warteschlange, die alle zu überprüfenden Felder speichert
        Queue q = new Queue();
        q.enqueue(new Feld(x,y));
        Feld ziel = null;

        while (!q.isEmpty() && ziel == null) { //Solange noch in der Warteschlange Felder gespeichert sind
            // The queue holds plain objects, so the front is cast back to Feld.
            x = ((Feld)q.front()).getx(); //Feld an der Front wird überprüft
            y = ((Feld)q.front()).gety();

            // Only one neighbour is enqueued per pass. The front leaves the queue only once it has
            // none left, so all of its neighbours are queued before later cells. Marking '*' on
            // enqueue keeps a cell from being queued twice, and 'Z' overwritten here is restored
            // after the loop.
            if (x + 1 < breite && (feld[x + 1][y] == ' ' || feld[x + 1][y] == 'Z')) { //Im Rand & Free or Ziel
                q.enqueue(new Feld(x + 1, y));//Feldwert zur Warteschlange hinzufügen
                if (feld[x + 1][y] == 'Z')//Sobald Ziel gefunden: Diesen Pfad speichern und while-loop abbrechen
                    ziel = new Feld(x + 1, y);
                feld[x + 1][y] = '*';
            } else if (y - 1 >= 0 && (feld[x][y - 1] == ' ' || feld[x][y - 1] == 'Z')) {
                q.enqueue(new Feld(x, y - 1));
                if (feld[x][y - 1] == 'Z')
                    ziel = new Feld(x, y - 1);
                feld[x][y - 1] = '*';
            } else if (x - 1 >= 0 && (feld[x - 1][y] == ' ' || feld[x - 1][y] == 'Z')) {
                q.enqueue(new Feld(x - 1, y));
                if (feld[x - 1][y] == 'Z')
                    ziel = new Feld(x - 1, y);
                feld[x - 1][y] = '*';
            } else if (y + 1 < hoehe && (feld[x][y + 1] == ' ' || feld[x][y + 1] == 'Z')) {
                q.enqueue(new Feld(x, y + 1));
                if (feld[x][y + 1] == 'Z')
                    ziel = new Feld(x, y + 1);
                feld[x][y + 1] = '*';//Feldwert in theoretischer 2d-array zur Darstellung verändern
            }
            else //Kein nicht besuchter Nachbar gefunden
            {
                // The start cell also ends up as 'O' here.
                feld[x][y] = 'O'; //Muss dann aber markiert werden
                q.dequeue(); //Da nicht mehr besucht werden soll
            }
            if (animationsGeschwindigkeit >= LANGSAM) {
                darstellen();
                if (animationsGeschwindigkeit == EINZELSCHRITT)
                    warten();
            }
        }
        //Ziel gefunden?
        if (ziel != null) {
            feld[ziel.getx()][ziel.gety()] = 'Z';
            darstellen();
            return true;
        }
        //Ziel wurde nicht gefunden
        return false;
    }

    /** Mit dieser Methode soll der Irrgarten mit einer iterativen
     *  Suche mit Breitensuche gelöst werden
     */
    public void loesenBreitensuche() {
        sucheInDieBreite(startx, starty);
    }

    /* Versucht, ein Feld mit dem Ziel vom Ursprung aus mit der Tiefensuche zu erreichen.
     * Wenn ein Feld das Ziel ist, wird true zurückgegeben, sonst false.
     *
     * @param x x-Koordinate des Startfelds
     * @param y y-Koordinate des Startfelds
     * @return "true" wenn ein Weg gefunden wurde, sonst "false"
     */
    private boolean sucheInDieTiefe(int x, int y) {

        //Erstelle Stapel, der alle zu überprüfenden Felder speichert
        Stack s = new Stack();
        s.push(new Feld(x,y));
        Feld ziel = null;

        while (!s.isEmpty() && ziel == null) { //Solange noch im Stapel Felder gespeichert sind
            x = ((Feld)s.top()).getx(); //Feld oben auf dem Stapel wird überprüft
            y = ((Feld)s.top()).gety();

            // Pushed cells become '*' and popped cells 'O', so when the goal is found the '*'
            // cells are exactly the path from the start, which is what the stack holds.
            if (x + 1 < breite && (feld[x + 1][y] == ' ' || feld[x + 1][y] == 'Z')) { //Im Rand & Free or Ziel
                s.push(new Feld(x + 1, y));//Feldwert zum Stapel hinzufügen
                if (feld[x + 1][y] == 'Z')//Sobald Ziel gefunden: Diesen Pfad speichern und while-loop abbrechen
                    ziel = new Feld(x + 1, y);
                feld[x + 1][y] = '*';
            } else if (y - 1 >= 0 && (feld[x][y - 1] == ' ' || feld[x][y - 1] == 'Z')) {
                s.push(new Feld(x, y - 1));
                if (feld[x][y - 1] == 'Z')
                    ziel = new Feld(x, y - 1);
                feld[x][y - 1] = '*';
            } else if (x - 1 >= 0 && (feld[x - 1][y] == ' ' || feld[x - 1][y] == 'Z')) {
                s.push(new Feld(x - 1, y));
                if (feld[x - 1][y] == 'Z')
                    ziel = new Feld(x - 1, y);
                feld[x - 1][y] = '*';
            } else if (y + 1 < hoehe && (feld[x][y + 1] == ' ' || feld[x][y + 1] == 'Z')) {
                s.push(new Feld(x, y + 1));
                if (feld[x][y + 1] == 'Z')
                    ziel = new Feld(x, y + 1);
                feld[x][y + 1] = '*';
            } else //Kein nicht besuchter Nachbar gefunden - Pop
            {
                s.pop();
                feld[x][y] = 'O'; //Muss dann aber markiert werden
            }
            if (animationsGeschwindigkeit >= LANGSAM) {
                darstellen();
                if (animationsGeschwindigkeit == EINZELSCHRITT)
                    warten();
            }
        }
        //Ziel gefunden?
        if (ziel != null) {
            feld[ziel.getx()][ziel.gety()] = 'Z';
            darstellen();
            return true;
        }
        //Ziel wurde nicht gefunden
        return false;
    }

    /** Mit dieser Methode soll der Irrgarten mit einer iterativen
     *  Suche mit Tiefensuche gelöst werden
     */
    public void loesenTiefensuche() {
        sucheInDieTiefe(startx, starty);
    }

}
