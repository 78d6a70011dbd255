/**
 * Lässt den Löse-Thread im Einzelschritt-Modus anhalten: warten() blockiert,
 * bis ein anderer Thread (die GUI) machWeiter() aufruft.
 */
public class Interaktion {
    /* Zählt die Aufrufe von machWeiter(); warten() endet, sobald er sich ändert. */
    private long schritte = 0;

    /** Blockiert den aufrufenden Thread bis zum nächsten Aufruf von machWeiter(). */
    public synchronized void warten() {
        long bisher = schritte;
        try {
            while (schritte == bisher)
                wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Weckt den Thread, der in warten() steht. Wartet keiner, geschieht nichts,
     * und es wird nichts für ein späteres warten() aufgehoben.
     */
    public synchronized void machWeiter() {
        schritte++;
        notifyAll();
    }
}
