package tm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Simulates a Turing machine with any number of tapes. A nondeterministic branch is split off into
 * clones, which are handed to the TMRunner.
 */
public class TM
{
	public static final String LEERSYMBOL = "_";

    /** Führt Tupel aus Zustand und Eingabe auf Tupel aus Zustand, Ausgabe
     * und Kopfbewegung ab. */
	private HashMap<StateSymbolsTuple, LinkedList<StateSymbolsMoveTuple>> program;

    /** Speichert die Befehle in lesbarer Form. */
	private LinkedList<TMInstruction> programListing;
	
    /** Enthält alle im Programm verwendeten Symbole. */
    private LinkedList<String> usedSymbols;
    
    /** Liste aller im Programm verwendeten Zustände. */
    private LinkedList<String> usedStates;
    
    /** Anzahl aller Arbeitsbänder. */
    private int anzahlArbeitsbaender;
    
    /** Inhalte der Arbeitsbänder, ein Feld pro Band. */
    private String[][] arbeitsBand;

    /** Für jedes Arbeitsband ein eigener Kopfindex. */
    private int[] kopfIndex;
    
    /**
     * Stays all zeros, so reading with these offsets gives the symbol directly under each head.
     */
    private final int[] actDistanzenDerKopfIndices;
    
    /** Speichert den aktuellen Zustand. */
    private String aktZustand;

    /** Enthält einen String zur Beschreibung des
	 * Startzustandes. */
    private String startZustand;
    
    /** Enthält den Endzustand, bei dem die TM stoppt. */
    private String endZustand;
    
    /** Wahrheitswert, der angibt, ob die TM momentan läuft. */
    private boolean running;
    
    /** Anzahl der Schritte seit dem letzten Start der TM. */
    private int stepCounter;
    
	private TMRunner myRunner;
    
    private TMViewer viewer;
    
    /** Verzögerung zwischen zwei Schritten. */
    private long delay;
    
    /**
     * Lookup key (state plus one read symbol per tape) for the program map. Equality compares the
     * state and every symbol in order.
     */
    private class StateSymbolsTuple
    {
    	public String state;
		public String[] symbol;
		private int hashCode;

    	/**
    	 * Single-tape form. It wraps the symbol in an array of length one, so it matches an
    	 * array-based key with the same single symbol.
    	 */
    	public StateSymbolsTuple(String state, String symbol)
    	{
    		this.state = state;
    		this.symbol = new String[]{symbol};
    		hashCode = buildHashCode();
    	}
    	
    	private int buildHashCode()
    	{
    		String s = state;
    		for (String t : symbol)
    			s += t;
    		
    		return s.hashCode();
    	}

		public StateSymbolsTuple(String state, String[] symbol)
    	{
    		this.state = state;
    		this.symbol = symbol;
    		hashCode = buildHashCode();
    	}

        @Override
		public int hashCode()
		{
			return hashCode;
		}

		@Override
		public boolean equals(Object other)
		{
			if (other == null) return false;
			if (! (other instanceof StateSymbolsTuple)) return false;
			
			StateSymbolsTuple p = (StateSymbolsTuple)other;
			if (! state.equals(p.state)) return false;
			if (p.symbol.length != this.symbol.length) return false;
			
			for (int i = 0; i < symbol.length; i++)
			{
				if (! symbol[i].equals(p.symbol[i])) return false;
			}
			
			return true;
		}

		@Override
		public String toString()
		{
			String s = state;
			for (String t : symbol)
				s+= " " + t;
			return s;
		}
    }
    
    /**
     * Transition target: the next state, one output symbol per tape and one head move per tape
     * (-1, 0 or 1).
     */
    private class StateSymbolsMoveTuple
    {
		public String state;
		public String[] symbole;
    	public int[] movement;
		private int hashCode;

    	public StateSymbolsMoveTuple(String state, String symbol, int movement)
    	{
    		this.state = state;
    		this.symbole = new String[]{symbol};
    		this.movement = new int[]{movement};

    		hashCode = buildHashCode();
    	}
    	
    	private int buildHashCode()
    	{
    		String s = state;
    		for (String t : symbole)
    			s += t;
    		
    		s += movement;
    		return s.hashCode();
    	}

    	public StateSymbolsMoveTuple(String state, String[] symbol, int[] movement)
    	{
    		this.state = state;
    		this.symbole = symbol;
    		this.movement = movement;
    		hashCode = buildHashCode();
    	}

        @Override
		public int hashCode()
		{
			return hashCode;
		}

		@Override
		public boolean equals(Object other)
		{
			if (other == null) return false;
			if (! (other instanceof StateSymbolsMoveTuple)) return false;
			
			StateSymbolsMoveTuple p = (StateSymbolsMoveTuple)other;
			if (! state.equals(p.state)) return false;
			if (p.symbole.length != this.symbole.length) return false;
			
			for (int i = 0; i < symbole.length; i++)
			{
				if (!symbole[i].equals(p.symbole[i])) return false;
			}
			
			// Iterates over this tuple's movement length, so the other tuple must have at least as
			// many entries.
			for (int i = 0; i < movement.length; i++)
			{
				if (movement[i] != p.movement[i]) return false;
			}
			
			return true;
		}
    }

    private static long tmIdCounter = 0;

    private long myId;

	private boolean nonDeterminismAllowed;
    
    /** Erzeugt neue Instanz der Klasse TM.
     * @param nonDetAllowed Erlaubt nichtdeterministische Übergänge, also mehrere
     * Übergänge für Zustand und Eingabe in einem Tupel. */
    public TM(int numberOfTapes, boolean nonDetAllowed)
    {
        // Standardgröße für Arbeitsbänder festlegen
        final int initialTapeSize = 10;

    	nonDeterminismAllowed = nonDetAllowed;
        program = new HashMap<StateSymbolsTuple, LinkedList<StateSymbolsMoveTuple>>();
        programListing = new LinkedList<TMInstruction>();
        usedSymbols = new LinkedList<String>();
        usedStates = new LinkedList<String>();
        // The blank symbol is always the first entry, before any symbol from a command.
        usedSymbols.add(LEERSYMBOL);
        // Arbeitsbänder
        anzahlArbeitsbaender = numberOfTapes;
        arbeitsBand = new String[numberOfTapes][initialTapeSize];
        // Kopfindices
        kopfIndex = new int[numberOfTapes];

        // Anfangs Kopf in der Mitte des Bandes
        for (int i = 0; i < numberOfTapes; i++)
        {
        	kopfIndex[i] = initialTapeSize / 2;
            arbeitsBand[i] = new String[initialTapeSize];
        }
        
        actDistanzenDerKopfIndices = new int[numberOfTapes];
        
        startZustand = null;
        endZustand = null;
        viewer = null;
        delay = 1;
        
        // ID setzen
        setId();
    }
    
    public Alphabet getAlphabet()
    {
		// Built from the symbol list in first-seen order, starting with the blank symbol.
		return new SimpleAlphabet(usedSymbols);
    }
    
    private void setId()
    {
    	myId = tmIdCounter;
    	tmIdCounter++;
    }
    
    public void setStartZustand(String z)
    {
        startZustand = z;
    }
    
    public String getStartZustand()
    {
        return startZustand;
    }

    public void setRunner(TMRunner r) {
		myRunner = r;
	}
	
	public void setEndZustand(String z)
	{
	    endZustand = z;
	}
    
    public String getEndZustand()
    {
        return endZustand;
    }
    
    public void setViewer(TMViewer v)
    {
        viewer = v;
        // A null argument throws a NullPointerException here.
        viewer.setTM(this);
    }
    
    public void setDelay(long d)
    {
        delay = d;
    }
    
    public LinkedList<String> getSymbols()
    {
    	return usedSymbols;
    }

    /** Interpreter wird gestartet. Die Eingabe wird auf das Arbeitsband geschrieben und der Kopf positioniert,
     * anschließend wird der Startzustand gesetzt.
     * @param eingabe Die Zeichenfolge, die verarbeitet werden soll.
     */
    public void start(String eingabe)
    {
    	// The step counter is reset only by run(), not here.
    	if (running)
    		throw new RuntimeException("Maschine läuft bereits.");
    	
        if (startZustand == null)
            throw new RuntimeException("Kein Startzustand definiert.");
		
        // The input goes to tape 0 only. Every tape, including the others, is cleared first.
        setCharsEingabe(0, eingabe);
        aktZustand = startZustand;
        
		running = true;
    }
    
    /** Führt einen Schritt der Maschine aus.
     * @throws InterpreterException bei nichtdeterministischer Verzweigung, falls diese nicht erlaubt ist
     */
    public void step() throws InterpreterException
    {
        if (! running)
            throw new RuntimeException("Maschine nicht gestartet.");
        
        // aktuelles Arbeitsbandsymbol bestimmen
        String[] arbSymb = getAktArbeitsbandSymbol();

        // passenden Befehl (Folge) holen
        StateSymbolsTuple key = new StateSymbolsTuple(aktZustand, arbSymb);
        
        // A null result means no command matches. The machine then halts, and this is the normal
        // way to stop without an end state.
        LinkedList<StateSymbolsMoveTuple> nachfolger =
			program.get(key);
		
        // prüfen, ob überhaupt ein Befehl existiert
        if (nachfolger == null)
        {
            log("Kein Befehl für " + key.state + " " + String.join(" ", key.symbol));
            // für diesen Befehl gibt es keinen
            // Nachfolgezustand, also kann die Maschine
            // anhalten
            stopMaschine();
            return;
        }
        
        // prüfen, ob (wenn gefordert) deterministisch operiert wird
        boolean first = true;
        
		// The first successor is skipped because this machine takes it itself. Every further one
		// is a branch.
		for (StateSymbolsMoveTuple t: nachfolger)
		{
			if (first)
			{
				first = false;
				continue;
			}
			// Thrown at the first extra successor, before any clone exists, so this machine is
			// left unchanged.
			if (! nonDeterminismAllowed)
				throw new InterpreterException("Found non-deterministic branching in command starting with '" +
						key + " -> ...'");
			
			// für jeden Knoten neue Maschine spawnen, diese muss dann gleich ausführen
			// ablehnen, wenn kein TMRunner gesetzt ist
			TM clone = clone();
			clone.executeStep(t);
			if (myRunner == null)
				throw new RuntimeException("Need a TMRunner for nondeterministic simulation.");
			
			myRunner.newMachineSpawned(this, clone);
		}
		
		// diese Maschine übernimmt den ersten Nachfolger
		StateSymbolsMoveTuple t = nachfolger.getFirst();
		// Schritt ausführen
		executeStep(t);
    }

	/**
	 * Order of one transition: write under the current heads, then switch state, then move the
	 * heads, then report. The end-state check comes last, so the final configuration is shown
	 * before stopping.
	 */
	private void executeStep(StateSymbolsMoveTuple t)
	{

		// Parameter auslesen
		// auf Band schreiben
		String[] ausgabe = t.symbole;
		// Bewegung
		int[] bewegung = t.movement;

		writeArbeitsbandSymbole(ausgabe);

		// neuen Zustand setzen
		aktZustand = t.state;

        // Kopf bewegen
        for (int i = 0; i < anzahlArbeitsbaender; i++)
        {
            // Any value other than 1 or -1 leaves the head where it is.
            if (bewegung[i] == 1)
                kopfNachRechts(i);
            if (bewegung[i] == -1)
                kopfNachLinks(i);
        }
			
        logActConfig();
        
		if (t.state.equals(endZustand))
		{
			log("Endzustand erreicht.");
		    stopMaschine();
		}
			
	}
    
    public boolean isRunning()
    {
    	return running;
    }
    
    /** Führt eine Maschine auf einer Eingabe aus. Bis zum Erreichen eines Tupels, für das kein Befehl existiert.
     * @throws InterpreterException */
    public void run(String eingabe) throws InterpreterException
    {
    	// The counter also counts the final call to step() that found no command and stopped the
    	// machine.
    	stepCounter = 0;
	    start(eingabe);
	    
        logActConfig();
	    
	    continueRunning();
    }
    
    /** Erlaubt das Fortsetzen der Maschinenausführung, ohne die Maschine neu zu starten (Band wird nicht
     * neu beschrieben). */
    public void continueRunning() throws InterpreterException
    {
	    while (running)
    	{
    		step();
    		stepCounter++;
    		
    		waitDelay();
    	}
	    
	    log("Es wurden " + (stepCounter) + " Schritte durchgeführt.");
    }
    
    /** Wartet die eingestellte Verzögerung zwischen zwei Schritten ab. */
    private void waitDelay()
    {
	    try {
	    	// An interrupt is printed and stops the machine, which ends the loop. Sleep clears the
	    	// interrupt flag when it throws.
	    	Thread.sleep(delay);
	    } catch (InterruptedException e) {
	    	e.printStackTrace(System.err);
	    	stopMaschine();
	    }
    }
    
    /** Fügt einen Befehl hinzu.
     * @param ausgangsZustand Bezeichner für den Ausgangszustand.
     * @param eingabeSymbol Eingabesymbole, bei denen der Befehl abgearbeitet werden soll.
     * @param zielZustand Bezeichner für den neuen Zustand, in den der Befehl überführt.
     * @param ausgabeSymbol Symbole, die auf die Arbeitsbänder geschrieben werden sollen.
     * @param kopfbewegung Kopfbewegung je Band: -1 = nach links, 0 = keine, 1 = nach rechts.
     */
	public void addBefehl(String ausgangsZustand, String[] eingabeSymbol, String zielZustand, String[] ausgabeSymbol, int[] kopfbewegung)
    {
        // Parameter überprüfen
        checkStringArguments(ausgangsZustand, eingabeSymbol, zielZustand, ausgabeSymbol);
        
        // Only the first anzahlArbeitsbaender entries are checked. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < anzahlArbeitsbaender; i++)
        {
        	if (kopfbewegung[i] < - 1 || kopfbewegung[i] > 1)
        	{
            	throw new IllegalArgumentException("Ungültige Kopfbewegung auf Band " + i + ": " + kopfbewegung[i]);
        	}
        }

    	StateSymbolsTuple key = new StateSymbolsTuple(ausgangsZustand, eingabeSymbol);
    	StateSymbolsMoveTuple next = new StateSymbolsMoveTuple(zielZustand, ausgabeSymbol, kopfbewegung);
    	
    	LinkedList<StateSymbolsMoveTuple> li =
                program.get(key);
        
        // A second command with the same state and input is appended, not replaced. This makes the
        // key nondeterministic, even if the target is identical.
        if (li == null)
        {
            li = new LinkedList<TM.StateSymbolsMoveTuple>();
            program.put(key, li);
        }
        
        // Befehl hinzufügen
    	li.add(next);

        // Befehlsliste hinzufügen
    	String[] mov = new String[anzahlArbeitsbaender];
    	// The listing uses N for no move. getNextInstruction uses O instead.
    	for (int i = 0; i < anzahlArbeitsbaender; i++)
    	{
    		if (kopfbewegung[i] == 0) mov[i] = "N";
    		if (kopfbewegung[i] == 1) mov[i] = "R";
    		if (kopfbewegung[i] == -1) mov[i] = "L";
    	}
    	programListing.add(new TMInstruction(ausgangsZustand, eingabeSymbol, zielZustand, ausgabeSymbol, mov));
        
        // neue Symbole hinzufügen
		for (String sym : eingabeSymbol)
            if (!usedSymbols.contains(sym))
                usedSymbols.add(sym);

		for (String sym : ausgabeSymbol)
            if (!usedSymbols.contains(sym))
                usedSymbols.add(sym);

        // neue Zustände hinzufügen
        if (!usedStates.contains(ausgangsZustand))
            usedStates.add(ausgangsZustand);

        if (!usedStates.contains(zielZustand))
            usedStates.add(zielZustand);
    }
    
    /** Liefert die Anzahl der in dieser Maschine bereits definierten Befehle.
     * @return Anzahl der definierten Befehle */
	public int getProgramLength()
	{
		return programListing.size();
	}

    /** Liefert den Befehl mit der übergebenen Nummer.
     * @param nr Nummer des gesuchten Befehls.
     * @return Der Befehl, der gesucht wird.
     */
    public TMInstruction getBefehl(int nr)
    {
        return programListing.get(nr);
    }
    
    public LinkedList<TMInstruction> getInstructions()
    {
    	return programListing;
    }
    
    public void stopMaschine()
    {
    	stopMaschinenMeldung();
    	running = false;
    	
    	if (myRunner != null)
    		myRunner.notifyMachineStop(this);
    }
    
    /** Liefert den nächsten Befehl basierend auf dem aktuellen Arbeitsbandsymbol.
     * @return Der nächste auszuführende Befehl.
     */
    public String getNextInstruction()
    {
    	// Ausgangszustand
        String s = aktZustand + "   ";
        // Eingabesymbole
        String[] arbSymb = getAktArbeitsbandSymbol();
        for (int i = 0; i < arbSymb.length; i++)
        	s += arbSymb[i] + "   ";
        
        s += "-->   ";

        StateSymbolsTuple ssp = new StateSymbolsTuple(aktZustand, arbSymb);
        LinkedList<StateSymbolsMoveTuple> nextL = program.get(ssp);
        
        // Only the first successor is shown, even when the command is nondeterministic.
        if (nextL == null || nextL.size() == 0)
        	return "Kein nächster Befehl.";
        
        StateSymbolsMoveTuple next = nextL.getFirst();
        // Zielzustand
       	s += next.state + "   ";
       	
        // Ausgabe
       	String[] ausgabe = next.symbole;
        for (int i = 0; i < ausgabe.length; i++)
        	s += ausgabe[i] + "   ";
        
        // Bewegung
        int[] bewegung = next.movement;
        for (int i = 0; i < bewegung.length; i++)
        {
	        if (bewegung[i] == 1)
	        	s += "R";
	        if (bewegung[i] == -1)
	        	s += "L";
	        if (bewegung[i] == 0)
	        	s += "O";
        }
        
        return s;
    }
    
    /** @return Liefert den Inhalt des Arbeitsbandes an der Position indem sich der Kopf befindet zurück.
     */
    private String[] getAktArbeitsbandSymbol()
    {
    	return getAktArbeitsbandSymbole(actDistanzenDerKopfIndices);
	}
    
    /** Liefert für jedes Band das Symbol im jeweils angegebenen Abstand vom Kopf. */
    public String[] getAktArbeitsbandSymbole(int... index)
    {
    	String[] s = new String[anzahlArbeitsbaender];
    	for (int j = 0; j < anzahlArbeitsbaender; j++)
    	{
    		int i = kopfIndex[j] + index[j];
    		// Cells outside the array and cells never written (null) both read as the blank
    		// symbol. This lets commands match the blank symbol on unwritten tape.
    		if (i >= 0 && i < arbeitsBand[j].length)
    			s[j] = arbeitsBand[j][i];
    		else
    			s[j] = LEERSYMBOL;
    		
    		if (s[j] == null)
    			s[j] = LEERSYMBOL;
    	}
		return s;
	}

    /**
     * Liefert ein Symbol von einem Band, abhängig von der Distanz vom Kopf auf diesem Band.
     */
    public String getAktArbeitsbandSymbol(int tapeNr, int distFromHead) {
    	// Same rule as getAktArbeitsbandSymbole, but for a single tape.
    	int i = kopfIndex[tapeNr] + distFromHead;
    	String s;
		if (i >= 0 && i < arbeitsBand[tapeNr].length)
			s = arbeitsBand[tapeNr][i];
		else
			s = LEERSYMBOL;
		
		if (s == null)
			s = LEERSYMBOL;
		
		return s;
	}
    
    /** Schreibt alle übergebenen Symbole auf das jeweilige Arbeitsband an der aktuellen Kopfposition. */
    private void writeArbeitsbandSymbole(String[] s)
    {
    	for (int i = 0; i < anzahlArbeitsbaender; i++)
    	{
    		arbeitsBand[i][kopfIndex[i]] = s[i];
    	}
    }
    
    /** Bewegt den Kopf auf dem angegebenen Band um eins nach links, vergrössert bei Bedarf das Band. */
    private void kopfNachLinks(int tapeIndex)
    {
    	// The tape grows before the index drops. Example: length 10 and head 4 become length 20
    	// and head 6, then the head moves to 5.
    	if (kopfIndex[tapeIndex] < 5)
        {
            verdoppleArbeitsbandLaenge(tapeIndex);
        }
        
        kopfIndex[tapeIndex]--;
    }

    /** Bewegt den Kopf auf dem angegebenen Band um eins nach rechts, vergrössert bei Bedarf das Band. */
    private void kopfNachRechts(int tapeNr)
    {
		// Notwendigkeit zur Bandverlängerung prüfen
        if (arbeitsBand[tapeNr].length - kopfIndex[tapeNr] < 5)
        {
            verdoppleArbeitsbandLaenge(tapeNr);
        }
        
        kopfIndex[tapeNr]++;
    }

    public int getAnzahlArbeitsbaender()
    {
    	return anzahlArbeitsbaender;
    }

    /** Liefert false, sobald für ein Tupel aus Zustand und Eingabe mehrere Übergänge existieren, sonst true. */ 
	public boolean isDeterministic()
	{
		for (LinkedList<StateSymbolsMoveTuple> orders : program.values())
		{
			if (orders.size() > 1)
				return false;
		}
		
		return true;
	}
	
	/** Löscht alle Bänder und schreibt die Eingabe mittig auf das angegebene Band.
	 */
	private void setCharsEingabe(int tapeIndex, String eingabe)
	{
		clearAllTapes();
		
		// The tape doubles until it is at least twice the input length. This leaves room on both
		// sides of the input.
		while (eingabe.length() * 2 > arbeitsBand[tapeIndex].length)
		{
			// Band verlängern, bis die Eingabe hineinpasst
			verdoppleArbeitsbandLaenge(tapeIndex);
		}
		
		// Centres the input with the head on its first character. Example: length 10 and "abc"
		// give head 5 - 1 = 4, so cells 4 to 6 are written.
		kopfIndex[tapeIndex] = arbeitsBand[tapeIndex].length / 2 - eingabe.length()/2;
		
		int j = kopfIndex[tapeIndex];
		for (int i = 0; i < eingabe.length(); i++)
		{
			arbeitsBand[tapeIndex][i + j] = "" + eingabe.charAt(i);
        }
		logActConfig();
    }
    
    /** Verdoppelt die Länge des Arbeitsbandes. */
    private void verdoppleArbeitsbandLaenge(int tapeIndex)
    {
        String[] neu = new String[arbeitsBand[tapeIndex].length * 2];
        
        // The old content shifts right by a quarter of the old length, and the head shifts with
        // it. Example: 10 cells become 20, offset 2, so 2 free cells lie on the left and 8 on the
        // right.
        int offset = arbeitsBand[tapeIndex].length / 4;
        
        for (int i = 0; i < arbeitsBand[tapeIndex].length; i++)
        {
            neu[i + offset] = arbeitsBand[tapeIndex][i];
        }
        
        kopfIndex[tapeIndex] = kopfIndex[tapeIndex] + offset;
        arbeitsBand[tapeIndex] = neu;
    }
    
    /**
     * Liefert den Inhalt des ersten Arbeitsbandes ab der Kopfposition bis zum ersten Leersymbol.
     */
    public String getAusgabe()
    {
        String s = "";

        // Arbeitsband ab dem Kopf lesen
        int i = 0;
        
        // Reads tape 0 from the head to the right, stopping at the first blank or at the array
        // end.
        while (i + kopfIndex[0] < arbeitsBand[0].length && !getAktArbeitsbandSymbol(0, i).equals(LEERSYMBOL))
        {
        	s += getAktArbeitsbandSymbol(0, i);
        	i++;
        }

        return s;
    }
    
    public String getAktZustand()
    {
        return aktZustand;
    }
    
    /** Löscht den Inhalt des Arbeitsbandes mit dem übergebenen Index. */
    public void clearArbeitsband(int tapeIndex)
    {
        // setze alle Zellen auf null
        for (int i = 0; i < arbeitsBand[tapeIndex].length; i++)
            arbeitsBand[tapeIndex][i] = null;
    }
    
    /** Löscht die Inhalte aller Arbeitsbänder. */
    public void clearAllTapes()
    {
    	for (int i = 0; i < anzahlArbeitsbaender; i++)
    	{
    		clearArbeitsband(i);
    	}
    }
    
    /** Überprüft die String Bezeichner auf formale Korrektheit. */
    private void checkStringArguments(String ... s)
    {
    	for (String t : s)
    	{
	    	// Komma zur Trennung verboten
	    	if (t.indexOf(",") != -1)
	        {
	            // Commas are not allowed in state or symbol names. A null name throws a
	            // NullPointerException at indexOf.
	            throw new IllegalArgumentException("Ungültiger Bezeichner: " + t);
	        }
    	}
    }

    private void checkStringArguments(String z1, String[] in, String z2, String[] out)
    {
        // Parameter überprüfen
        checkStringArguments(z1);
        checkStringArguments(z2);
        checkStringArguments(in);
        checkStringArguments(out);
    }
    
    /**
     * Wird zu Verzweigungspunkten einer nicht-deterministischen Maschine benötigt.
     */
	@Override
	public TM clone()
	{
		// The constructor gives the clone a fresh id.
		TM newOne = new TM(this.anzahlArbeitsbaender, this.nonDeterminismAllowed);
		newOne.kopfIndex = new int[this.anzahlArbeitsbaender];
		System.arraycopy(kopfIndex, 0, newOne.kopfIndex, 0, this.anzahlArbeitsbaender);
		newOne.aktZustand = "" + this.aktZustand;
		newOne.startZustand = this.startZustand;
		newOne.endZustand = this.endZustand;
		newOne.running = this.running;
		newOne.stepCounter = this.stepCounter;
		newOne.viewer = this.viewer;
		newOne.delay = this.delay;
		newOne.arbeitsBand = new String[this.anzahlArbeitsbaender][];
		// The program map, its listing and the symbol and state lists are shared, not copied, so
		// commands added later show up in every clone.
		newOne.program = this.program;
		newOne.programListing = this.programListing;
		newOne.usedSymbols = this.usedSymbols;
		newOne.usedStates = this.usedStates;
		// The runner is set when it takes the clone on (newMachineSpawned), so a clone that stops
		// in the step that creates it reports to no runner.
		
		// Bandinhalte kopieren
		for (int j = 0; j < this.anzahlArbeitsbaender; j++)
		{
			newOne.arbeitsBand[j] = new String[this.arbeitsBand[j].length];
			for (int i = 0; i < arbeitsBand[j].length; i++)
			{
				newOne.arbeitsBand[j][i] = this.arbeitsBand[j][i];
			}
		}
		return newOne;
	}
	
	public long getId()
	{
		return myId;
	}
	
	private void logActConfig()
	{
        // falls ein Viewer gesetzt ist, Konfiguration darstellen lassen
        if (viewer != null)
        	viewer.showConfig();
	}
	
	private void log(String s)
	{
		System.out.println("#" + myId + ": " + s);
	}

    private void stopMaschinenMeldung()
    {
    	System.out.println("Maschine #" + myId + " stoppt mit Ausgabe: " + getAusgabe());
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (TMInstruction b : programListing)
		{
			sb.append(b.toString());
			sb.append("\n");
		}
		return sb.toString();
	}
}
