/*
 * Builds a fixed-size Swing window with absolute positioning in which a maze is generated, loaded
 * from a text file, solved by four strategies and drawn into a 350-pixel panel. Every button and
 * radio-button handler forwards to one shared Irrgarten instance created at the end of the
 * constructor and then requests a repaint. The overridden paint method redraws the maze through
 * that instance. The text area links the maze and files: one button fills it from the maze's
 * toString, another parses it back into the maze, and saving writes the area's current text rather
 * than the maze. The speed radio buttons set the animation mode, and the step button is enabled
 * only in single-step mode.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 
 * 
 * Mit dieser Klasse wird die GUI erzeigt,
 * dieses kann verschiedene Irrgarten aufbauen,
 * Algorithmen ausführen und speichern.
 * 
 */
public class Gui extends JFrame {

	/**
	 * Stays null until the end of the constructor, after setVisible has already run, so paint can
	 * be called before it is assigned; paint therefore checks for null.
	 */
	private Irrgarten irrgarten;
	
	// Jfilechooser
	private JFileChooser jfco = new JFileChooser ();
	/**
	 * jfco serves the open dialog and jfcs the save dialog. Each is pointed back at the working
	 * directory before every show, so a folder picked earlier is not offered again.
	 */
	private JFileChooser jfcs = new JFileChooser ();

  
  /**
   * Null layout manager and double buffering. The maze is drawn straight into this panel's
   * Graphics, which is handed to the display once in the constructor.
   */
  private JPanel jPanel1 = new JPanel (null,true);                       
  private JButton jbLaden = new JButton ();                        
  private JButton jbLoesenEinWeg = new JButton ();                 
  private JTextArea jTextArea1 = new JTextArea ("");               
  private JScrollPane jTextArea1ScrollPane = new JScrollPane (jTextArea1);
  private JButton jbZufallEinWeg = new JButton ();                 
  private JButton jbZufallMehrereWege = new JButton ();            
  private JButton jbLoesenKuerzesterWeg = new JButton ();          
  private JButton jbSpeichern = new JButton ();                    
  private JButton jbLoescheWeg = new JButton ();                   
  private JLabel jLabel1 = new JLabel ();                          
  private JRadioButton jrbKlassisch = new JRadioButton ();         
  private JRadioButton jrbMatrix = new JRadioButton ();            
  private JRadioButton jrbZeichenfeld = new JRadioButton ();       
  private JLabel jLabel2 = new JLabel ();                          
  private ButtonGroup jButtonGroup1 = new ButtonGroup ();          
  private JButton jbVeraenderungUebernehmen = new JButton ();      
  private JButton jbAnzeigenAlsText = new JButton ();              
  private JRadioButton jrbLangsam = new JRadioButton ();           
  private JRadioButton jrbSchnell = new JRadioButton ();           
  private JRadioButton jrbEinzelschritt = new JRadioButton ();     
  private ButtonGroup jButtonGroup2 = new ButtonGroup ();          
  private JButton jbLoesenTiefensuche = new JButton ();            
  private JButton jbLoesenBreitensuche = new JButton ();           
  private JLabel jLabel11 = new JLabel ();                         
  private JButton jbEinzelschritt = new JButton ();                
  
  /**
   * Der Konstruktor erzeigt ein neues Gui-Objekt.
   * Erzeugt die GUI und den Irrgarten.
   */
  public Gui (String title) {
  	
  	super (title);
    setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
    
    int frameWidth = 899;
    int frameHeight = 511;
    setSize(frameWidth, frameHeight);
    // Centres the window using integer division. For example, on a 1920x1080 screen, x =
    // (1920-899)/2 = 510 and y = (1080-511)/2 = 284.
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int x = (d.width - getSize().width) / 2;
    int y = (d.height - getSize().height) / 2;
    setLocation (x, y);
    
    Container cp = getContentPane ();
    // With a null layout nothing is placed automatically, so every component added below needs its
    // own setBounds or it stays invisible.
    cp.setLayout (null);
    
    // The 350x350 size matches setzeAusgabegroesse(350) further down; changing one without the
    // other would make the drawing overflow or underfill the panel.
    jPanel1.setBounds (24,8,350,350);
    cp.add (jPanel1);
    
    jbLaden.setBounds (408,8,179,25);
    jbLaden.setText ("Laden");
    jbLaden.setMargin (new Insets (2, 2, 2, 2));
    // Each anonymous listener only forwards to a public handler named after its component, so
    // behaviour lives in the handler methods at the end of the class.
    jbLaden.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbLaden_ActionPerformed (evt);
      }
    });
    cp.add (jbLaden);
    
    jbLoesenEinWeg.setBounds (408,248,179,25);
    jbLoesenEinWeg.setText ("Lösen - ein Weg");
    jbLoesenEinWeg.setMargin (new Insets (2, 2, 2, 2));
    jbLoesenEinWeg.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbLoesenEinWeg_ActionPerformed (evt);
      }
    });
    cp.add (jbLoesenEinWeg);
    
    jTextArea1ScrollPane.setBounds (600,80,281,329);
    // A monospaced font keeps the columns of the maze's text form aligned, so edited text can be
    // read back with its layout intact.
    jTextArea1.setFont (new Font ("Courier", Font.PLAIN, 12));
    cp.add (jTextArea1ScrollPane);
    
    jbZufallEinWeg.setBounds (408,88,179,25);
    jbZufallEinWeg.setText ("Zufall - ein Weg");
    jbZufallEinWeg.setMargin (new Insets (2, 2, 2, 2));
    jbZufallEinWeg.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbZufallEinWeg_ActionPerformed (evt);
      }
    });
    cp.add (jbZufallEinWeg);
    
    jbZufallMehrereWege.setBounds (408,120,179,25);
    jbZufallMehrereWege.setText ("Zufall - mehrere Wege");
    jbZufallMehrereWege.setMargin (new Insets (2, 2, 2, 2));
    jbZufallMehrereWege.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbZufallMehrereWege_ActionPerformed (evt);
      }
    });
    cp.add (jbZufallMehrereWege);
    
    jbLoesenKuerzesterWeg.setBounds (408,280,179,25);
    jbLoesenKuerzesterWeg.setText ("Lösen - kürzester Weg");
    jbLoesenKuerzesterWeg.setMargin (new Insets (2, 2, 2, 2));
    jbLoesenKuerzesterWeg.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbLoesenKuerzesterWeg_ActionPerformed (evt);
      }
    });
    cp.add (jbLoesenKuerzesterWeg);
    
    jbSpeichern.setBounds (408,40,179,25);
    jbSpeichern.setText ("Speichern");
    jbSpeichern.setMargin (new Insets (2, 2, 2, 2));
    jbSpeichern.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbSpeichern_ActionPerformed (evt);
      }
    });
    cp.add (jbSpeichern);
    
    jbLoescheWeg.setBounds (408,168,179,25);
    jbLoescheWeg.setText ("Lösche Weg");
    jbLoescheWeg.setMargin (new Insets (2, 2, 2, 2));
    jbLoescheWeg.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbLoescheWeg_ActionPerformed (evt);
      }
    });
    cp.add (jbLoescheWeg);
    
    jLabel1.setBounds (408,216,159,20);
    jLabel1.setText ("Backtracking-Allgorithmen:");
    cp.add (jLabel1);
    
    jrbKlassisch.setBounds (24,400,180,20);
    jrbKlassisch.setText ("klassische Darstellung");
    jrbKlassisch.setSelected (false);
    jrbKlassisch.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jrbKlassisch_ActionPerformed (evt);
      }
    });
    cp.add (jrbKlassisch);
    
    jrbMatrix.setBounds (24,424,188,20);
    jrbMatrix.setText ("Darstellung als Matrix");
    jrbMatrix.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jrbMatrix_ActionPerformed (evt);
      }
    });
    cp.add (jrbMatrix);
    
    jrbZeichenfeld.setBounds (24,448,188,20);
    jrbZeichenfeld.setText ("Darstellung als Zeichenfeld");
    jrbZeichenfeld.setSelected (true);
    jrbZeichenfeld.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jrbZeichenfeld_ActionPerformed (evt);
      }
    });
    cp.add (jrbZeichenfeld);
    
    jLabel2.setBounds (672,16,133,20);
    jLabel2.setText ("Irrgarten als Textdatei:");
    cp.add (jLabel2);
    
    // The group makes the three display-mode buttons mutually exclusive. jButtonGroup2 does the
    // same for the three speed buttons.
    jButtonGroup1.add (jrbKlassisch);
    jButtonGroup1.add (jrbMatrix);
    jButtonGroup1.add (jrbZeichenfeld);
    
    jbVeraenderungUebernehmen.setBounds (600,416,283,25);
    jbVeraenderungUebernehmen.setText ("<<< Veränderung übernehmen");
    jbVeraenderungUebernehmen.setMargin (new Insets (2, 2, 2, 2));
    jbVeraenderungUebernehmen.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbVeraenderungUebernehmen_ActionPerformed (evt);
      }
    });
    cp.add (jbVeraenderungUebernehmen);
    
    jbAnzeigenAlsText.setBounds (600,48,275,25);
    jbAnzeigenAlsText.setText (">>> Anzeigen als Text");
    jbAnzeigenAlsText.setMargin (new Insets (2, 2, 2, 2));
    jbAnzeigenAlsText.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbAnzeigenAlsText_ActionPerformed (evt);
      }
    });
    cp.add (jbAnzeigenAlsText);
    
    jrbLangsam.setBounds (240,424,100,20);
    jrbLangsam.setText ("langsam");
    jButtonGroup2.add (jrbLangsam);
    jrbLangsam.addActionListener (
      new ActionListener () {
      public void actionPerformed (ActionEvent evt) {
        jrbLangsam_ActionPerformed (evt);
      }
    });
    cp.add (jrbLangsam);
    
    jrbSchnell.setBounds (240,400,100,20);
    jrbSchnell.setText ("schnell");
    jrbSchnell.setSelected (true);
    jButtonGroup2.add (jrbSchnell);
    jrbSchnell.addActionListener (
      new ActionListener () {
      public void actionPerformed (ActionEvent evt) {
        jrbSchnell_ActionPerformed (evt);
      }
    });
    cp.add (jrbSchnell);
    
    jrbEinzelschritt.setBounds (240,448,100,20);
    jrbEinzelschritt.setText ("Einzelschritt");
    jButtonGroup2.add (jrbEinzelschritt);
    jrbEinzelschritt.addActionListener (
      new ActionListener () {
      public void actionPerformed (ActionEvent evt) {
        jrbEinzelschritt_ActionPerformed (evt);
      }
    });
    cp.add (jrbEinzelschritt);
    
    jbLoesenTiefensuche.setBounds (408,360,179,25);
    jbLoesenTiefensuche.setText ("Tiefensuche");
    jbLoesenTiefensuche.setMargin (new Insets (2, 2, 2, 2));
    jbLoesenTiefensuche.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbLoesenTiefensuche_ActionPerformed (evt);
      }
    });
    cp.add (jbLoesenTiefensuche);
    
    jbLoesenBreitensuche.setBounds (408,392,179,25);
    jbLoesenBreitensuche.setText ("Breitensuche");
    jbLoesenBreitensuche.setMargin (new Insets (2, 2, 2, 2));
    jbLoesenBreitensuche.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbLoesenBreitensuche_ActionPerformed (evt);
      }
    });
    cp.add (jbLoesenBreitensuche);
    
    jLabel11.setBounds (408,328,159,20);
    jLabel11.setText ("Iterative Allgorithmen:");
    cp.add (jLabel11);
    
    jbEinzelschritt.setBounds (344,448,91,20);
    jbEinzelschritt.setText ("durchführen");
    jbEinzelschritt.setMargin (new Insets (2, 2, 2, 2));
    jbEinzelschritt.addActionListener (
      new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        jbEinzelschritt_ActionPerformed (evt);
      }
    });
    // Starts disabled to match the preselected "schnell" button. Only
    // jrbEinzelschritt_ActionPerformed enables it again.
    jbEinzelschritt.setEnabled (false);
    cp.add (jbEinzelschritt);
    
    setResizable (false);
    // The window is shown before the maze is wired up because the panel's getGraphics returns null
    // while the component is not yet displayable.
    setVisible (true);
    
    // Erste Initialisierung des Irrgartens
    irrgarten = new Irrgarten ();
    // Creates a random 15x15 maze, the same call and default size the "Zufall - ein Weg" handler
    // uses.
    irrgarten.setzeIrrgarten (15,15);
    // The panel's Graphics is passed over only here and never refreshed in this class.
    irrgarten.gibDarstellung().setzeAusgabefenster (jPanel1.getGraphics());
    irrgarten.gibDarstellung().setzeAusgabegroesse (350);
    // ZEICHEN matches jrbZeichenfeld being preselected, so keep the two in step.
    irrgarten.gibDarstellung().setzeDarstellungsart (Irrgarten.ZEICHEN);
    
  }
  
  /**
   * super.paint first paints the child components, including the empty panel, and the maze is
   * drawn afterwards on top. Reversing the order would paint the panel over the maze.
   */
  public void paint (Graphics g) {
  	super.paint (g);
  	
  	if (irrgarten != null) { 	
    	irrgarten.darstellen ();
    }
  }
  
  /**
   * Returns the chosen path, or null when the dialog is cancelled or closed. The caller treats
   * null as "do nothing".
   */
  private String jfcoOpenFilename () {
  	
  	jfco.setDialogTitle ("Öffne Datei");
  	jfco.setCurrentDirectory (new File (System.getProperty ("user.dir")));
  	
  	if (jfco.showOpenDialog (this) == JFileChooser.APPROVE_OPTION) {
	  	return jfco.getSelectedFile ().getPath ();
  	} else {
  		return null;
  	}
  }
  
  private String jfcsSaveFilename () {
  	
  	jfcs.setDialogTitle ("Speichere Datei");
  	jfcs.setCurrentDirectory (new File (System.getProperty ("user.dir")));
  	
  	if (jfcs.showSaveDialog (this) == JFileChooser.APPROVE_OPTION) {
	  	return jfcs.getSelectedFile ().getPath ();
  	} else {
  		return null;
  	}
  }
  
  /**
   * Reads the chosen file line by line and passes the whole text to the maze. The text area is not
   * updated, so it may still show an older maze.
   */
  public void jbLaden_ActionPerformed (ActionEvent evt) {
  
  	String dateiname = jfcoOpenFilename ();
  	if (dateiname == null) {
  		return;
  	}
  	
  	File datei = new File (dateiname);
  	String irrgartenString = "";
  
  	// try-with-resources closes both readers even when reading fails.
  	try (FileReader reader = new FileReader (datei);
  			BufferedReader puffer = new BufferedReader (reader)) {
  
  		String s = puffer.readLine ();
  		while (s != null) {
  			// Each line gets "\n" appended, so line endings become "\n" and a final newline is
  			// always present. For example, file content "ab\r\ncd" becomes "ab\ncd\n".
  			irrgartenString += s + "\n";
  			s = puffer.readLine ();
  		}
  		
  		// Called inside the try, so after an IOException the maze keeps its previous state and the
  		// error only goes to stderr.
  		irrgarten.setzeIrrgarten (irrgartenString);
  	} catch (IOException e) {
  		System.err.println (e.toString ());
  
  	}
  	
   	// Runs whether or not loading succeeded; after a failure it just redraws the unchanged maze.
   	repaint ();
  }
  
  /**
   * Saves the text area's content, not the maze. The maze must be shown as text first, otherwise
   * the file gets whatever the area holds, possibly nothing.
   */
  public void jbSpeichern_ActionPerformed (ActionEvent evt) {
  	
  	String dateiname = jfcsSaveFilename ();
  	
  	if (dateiname != null) {
  		// FileWriter replaces an existing file with the same name and encodes with the platform
  		// default charset.
  		try (FileWriter w = new FileWriter (dateiname)) {
  			w.write (jTextArea1.getText ());
  		} catch (IOException e) {
  			System.err.println (e.toString ());
  			// Unlike loading, a failed save is also reported to the user in a dialog.
  			JOptionPane.showMessageDialog (this, e.toString (), "Speichern fehlgeschlagen", JOptionPane.ERROR_MESSAGE);
  		}
  	}
  	
   	repaint ();
  }
  
  public void jbZufallEinWeg_ActionPerformed (ActionEvent evt) {
    int breite = 15;
    int hoehe = 15;
    String groesse = JOptionPane.showInputDialog (null, "Größe?", "" + breite + "," + hoehe);
    if (groesse == null) {
      return;
    }
    // The input is expected as width and height separated by a comma, for example "15,15". Cancel
    // returns null, and other input shows a message; both leave the maze unchanged.
    String[] einzeln = groesse.split (",");
    try {
      breite = Integer.parseInt (einzeln[0]);
      hoehe = Integer.parseInt (einzeln[1]);
    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
      JOptionPane.showMessageDialog (null, "Größe als Breite,Höhe angeben, z.B. 15,15", "Größe?", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
  	irrgarten.setzeIrrgarten (breite, hoehe);
   	repaint ();
  }
  
  public void jbZufallMehrereWege_ActionPerformed (ActionEvent evt) {
    
    int breite = 15;
    int hoehe = 15;
    // Same size prompt and parsing as the single-path generator.
    String groesse = JOptionPane.showInputDialog (null, "Größe?", "" + breite + "," + hoehe);
    if (groesse == null) {
      return;
    }
    String[] einzeln = groesse.split (",");
    try {
      breite = Integer.parseInt (einzeln[0]);
      hoehe = Integer.parseInt (einzeln[1]);
    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
      JOptionPane.showMessageDialog (null, "Größe als Breite,Höhe angeben, z.B. 15,15", "Größe?", JOptionPane.ERROR_MESSAGE);
      return;
    }

  	
  	irrgarten.setzeIrrgarten (breite, hoehe);
  	// The loop count is the square root of the product of the halved inner sizes, using integer
  	// division and truncation. For 15x15: (14/2)*(14/2) = 49, giving 7 loops. For 20x10:
  	// (19/2)*(9/2) = 9*4 = 36, giving 6 loops.
  	irrgarten.erzeugeKreise ((int) Math.sqrt (((breite - 1) / 2 * ((hoehe - 1) / 2))));
  	
    repaint ();
  }
  
  public void jbLoesenEinWeg_ActionPerformed (ActionEvent evt) {
    
  	// The four solve handlers differ only in the strategy constant they pass; each redraws
  	// afterwards to show the found path.
  	irrgarten.loeseIrrgartenproblem (Irrgarten.REKURSIVEINWEG);
   	
   	repaint ();
  }
  
  public void jbLoesenKuerzesterWeg_ActionPerformed (ActionEvent evt) {

  	irrgarten.loeseIrrgartenproblem (Irrgarten.REKURSIVKUERZESTERWEG);
  	
   	repaint ();
  }
  
  public void jbLoesenTiefensuche_ActionPerformed (ActionEvent evt) {
				
    irrgarten.loeseIrrgartenproblem (Irrgarten.ITERATIVTIEFENSUCHE);

    repaint ();
  }
  
  public void jbLoesenBreitensuche_ActionPerformed (ActionEvent evt) {

    irrgarten.loeseIrrgartenproblem (Irrgarten.ITERATIVBREITENSUCHE);
 
    repaint ();
  }
  
  public void jbLoescheWeg_ActionPerformed (ActionEvent evt) {
    
  	// Removes the drawn path from the maze state, so the redraw shows the bare maze.
  	irrgarten.loescheWeg ();
   	
   	repaint ();
  }
  
  public void jbVeraenderungUebernehmen_ActionPerformed (ActionEvent evt) {
  
  	// Rebuilds the maze from the edited text. It is the inverse of
  	// jbAnzeigenAlsText_ActionPerformed, so round-tripping unchanged text should reproduce the
  	// maze.
  	irrgarten.setzeIrrgarten (jTextArea1.getText ());
   	repaint ();
  }
  
  public void jbAnzeigenAlsText_ActionPerformed (ActionEvent evt) {
  	
    jTextArea1.setText (irrgarten.toString ());
    // Moving the caret to position 0 makes the scroll pane show the top of the text instead of
    // where setText left the caret.
    jTextArea1.setSelectionStart (0);
    jTextArea1.setSelectionEnd (0);
  }
  
  public void jrbKlassisch_ActionPerformed (ActionEvent evt) {
    
  	irrgarten.gibDarstellung ().setzeDarstellungsart (Irrgarten.KLASSISCH);
   	repaint ();
  }
  
  public void jrbMatrix_ActionPerformed (ActionEvent evt) {
  	
  	// The "Matrix" button maps to the BLOCK display constant.
  	irrgarten.gibDarstellung ().setzeDarstellungsart (Irrgarten.BLOCK);
   	repaint ();
  }
  
  public void jrbZeichenfeld_ActionPerformed (ActionEvent evt) {
  	
  	irrgarten.gibDarstellung ().setzeDarstellungsart (Irrgarten.ZEICHEN);
   	repaint ();
  }
  
  public void jrbSchnell_ActionPerformed (ActionEvent evt) {

    // The step button is enabled only for EINZELSCHRITT. Leaving single step also calls
    // machWeiter once, the same call the step button makes.
    irrgarten.setzeAnimationsGeschwindigkeit (Irrgarten.SCHNELL);
    jbEinzelschritt.setEnabled (false);
    irrgarten.machWeiter ();
  }
  
  public void jrbLangsam_ActionPerformed (ActionEvent evt) {
    // Same sequence as the fast mode: set speed, disable the step button, then release any pending
    // step once.
    irrgarten.setzeAnimationsGeschwindigkeit (Irrgarten.LANGSAM);
    jbEinzelschritt.setEnabled (false);
    irrgarten.machWeiter ();
  }
  
  public void jrbEinzelschritt_ActionPerformed (ActionEvent evt) {
    irrgarten.setzeAnimationsGeschwindigkeit (Irrgarten.EINZELSCHRITT);
    // Only this mode enables the step button; no step is released here, so the animation waits for
    // a click on "durchführen".
    jbEinzelschritt.setEnabled (true);
  }
  
  public void jbEinzelschritt_ActionPerformed (ActionEvent evt) {
    // Each click releases exactly one step of the running animation.
    irrgarten.machWeiter ();
  }
  
  public static void main (String args[]) {
  	// The constructor itself shows the window, so creating the frame is all that main has to do.
  	new Gui ("Gui");
  }
  
}
