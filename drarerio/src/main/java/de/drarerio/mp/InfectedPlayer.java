/*
 * Holds two per-player flags, which PlayerListener replaces whenever either changes.
 */
package de.drarerio.mp;

public class InfectedPlayer
{
	public boolean inrange;
	public boolean ontop;
	
	public InfectedPlayer(boolean inrange,boolean ontop)
	{
		this.inrange = inrange;
		this.ontop = ontop;
	}

}
