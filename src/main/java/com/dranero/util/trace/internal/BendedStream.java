package com.dranero.util.trace.internal;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;

/**
 * A PrintStream backed up by another PrintStream.
 * The motivation of this class is to allow banishing <code>System.out</code>. 
 */
public class BendedStream extends PrintStream {
	
	// state constants
	
	/** Lines are passed through to the backup stream. */
	public static final int HIDDEN = 0;
	
	/** Lines are reported as invalid use together with the calling stack line. */
	public static final int PROCECUTOR = 1;
	
	/** Lines are dropped. */
	public static final int NIRVANA = 2;
	
	/**
	 * Fixed at construction and always one of HIDDEN, PROCECUTOR or NIRVANA; the constructor
	 * rejects any other value.
	 */
	private int myState;
	
// ---------------------- dummy methods to log whithout '\n' at end and avoid link Cycle ------------------------

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(boolean)
	 */
	public void print(final boolean b) {
		// The print variants never look at the state; they all end in super.print(String), so text
		// without a line end always reaches the backup stream.
		print(b + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(char)
	 */
	public void print(final char c) {
		print(c + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(char[])
	 */
	public void print(final char[] s) {
		print(new String(s) + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(double)
	 */
	public void print(final double d) {
		print(d + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(float)
	 */
	public void print(final float f) {
		print(f + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(int)
	 */
	public void print(final int i) {
		print(i + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(long)
	 */
	public void print(final long l) {
		print(l + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(java.lang.Object)
	 */
	public void print(final Object obj) {
		print(obj + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#print(java.lang.String)
	 */
	public void print(final String s) {
		super.print(s);
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println()
	 */
	public void println() {
		// Every println variant funnels into println(String), so the state is applied to each of
		// them in one place.
		this.println("");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(boolean)
	 */
	public void println(final boolean x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(char)
	 */
	public void println(final char x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(char[])
	 */
	public void println(final char[] x) {
		this.println(new String(x) + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(double)
	 */
	public void println(final double x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(float)
	 */
	public void println(final float x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(int)
	 */
	public void println(final int x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(long)
	 */
	public void println(final long x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(java.lang.Object)
	 */
	public void println(final Object x) {
		this.println(x + "");
	}

	/* (non-Javadoc)
	 * @see java.io.PrintStream#println(java.lang.String)
	 */
	public void println(final String x) {
		
		// Despite its name, isHidden returns the state constant, not a boolean.
		switch (this.isHidden()) {
		case HIDDEN:
			super.println(x);
			break;
		case PROCECUTOR:
			super.println("Invalid use of System out: " + x);
			super.println(this.getLineFromStack(this.getStack(), /* relative line to caller */4));
			break;
		case NIRVANA:
			//do nothing
			break;
		default:
			//never here
			break;
		}
		
	}
	
	private int isHidden() {
		return this.myState;
	}
	
	private String getLineFromStack(final String stack, final int lineNum) {
		// Splitting on both characters handles LF and CRLF, because the tokenizer skips empty
		// tokens.
		final StringTokenizer st = new StringTokenizer(stack, "\n\r");
		String lineStr = null;
		// Stops at lineNum tokens or at the end of the text; a shorter stack yields its last line,
		// and no lines yields "".
		for (int counter = 0; st.hasMoreTokens() && counter < lineNum; counter++) {
			lineStr = st.nextToken();
		}
		
		return (lineStr != null) ? lineStr : "";
	}

	private String getStack() {
		final Throwable th = new Throwable();
		th.fillInStackTrace();
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final PrintStream ps = new PrintStream(baos);
		th.printStackTrace(ps);
		
		// Decoded with the default charset, matching the PrintStream that wrote the bytes.
		final String stack = new String(baos.toByteArray());
		ps.close();
		
		return stack;	
	}
	
// ------------------------------------ Constructors --------------------------------------
	
	/**
	 * constructor.
	 * @param out the backup PrintStream.
	 * @param state one of <code>HIDDEN</code>, <code>PROCECUTOR</code> or <code>NIRVANA</code>.
	 */
	public BendedStream(final PrintStream out, final int state) {
		super(out);
		
		this.myState = state;
		
		// Checked after assignment, but the exception aborts construction, so no instance with an
		// invalid state escapes.
		if (this.myState != HIDDEN && myState != PROCECUTOR && myState != NIRVANA) {
			throw new IllegalArgumentException("Invalid state = " + state);
		}
		
	}

}
