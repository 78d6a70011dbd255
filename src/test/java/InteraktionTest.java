/*
 * Runs the solver in its own thread in single-step mode and steers it from the test thread. The
 * test waits until the solver is blocked with a changed maze and checks that the trail grew by one
 * cell. It releases one more step with machWeiter, then switches to fast speed and releases the
 * solver so it can finish.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Einzelschritt: der Löse-Thread wartet nach jedem Schritt auf machWeiter(). */
public class InteraktionTest {

    /* Wartet, bis der Thread in warten() steht und das Feld sich gegenüber vorher geändert hat */
    private static String naechsterSchritt(Thread loeser, Irrgarten irrgarten, String vorher)
            throws InterruptedException {
        // WAITING is the state of a thread in Object.wait() without a timeout, as in
        // Interaktion.warten. Requiring a changed text as well keeps a poll from accepting the
        // wait left over from the previous step.
        while (loeser.getState() != Thread.State.WAITING || irrgarten.toString().equals(vorher))
            Thread.sleep(1);
        return irrgarten.toString();
    }

    /**
     * The timeout turns a solver that never blocks or never finishes into a failure instead of a
     * hang.
     */
    @Test(timeout = 10000)
    public void jedesMachWeiterErlaubtEinenSchritt() throws InterruptedException {
        Irrgarten irrgarten = new Irrgarten();
        irrgarten.setzeIrrgarten(IrrgartenTest.ZWEI_WEGE);
        irrgarten.setzeAnimationsGeschwindigkeit(Irrgarten.EINZELSCHRITT);
        irrgarten.setzeLoesungsverfahren(Irrgarten.ITERATIVTIEFENSUCHE);
        Thread loeser = new Thread(irrgarten);
        loeser.start();

        String schritt = naechsterSchritt(loeser, irrgarten, IrrgartenTest.ZWEI_WEGE);
        assertTrue(schritt.startsWith("######\n#S*  #\n"));
        irrgarten.machWeiter();
        schritt = naechsterSchritt(loeser, irrgarten, schritt);
        assertTrue(schritt.startsWith("######\n#S** #\n"));

        // Switching speed before the last release lets the solver run on to the end, so join can
        // return.
        irrgarten.setzeAnimationsGeschwindigkeit(Irrgarten.SCHNELL);
        irrgarten.machWeiter();
        loeser.join();
        assertTrue(irrgarten.toString().contains("#Z***#"));
    }
}
