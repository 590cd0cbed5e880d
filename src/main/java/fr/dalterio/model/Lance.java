/*
 * Holds the points of one recorded turn, plus a long id that the points constructor sets to -1.
 */
package fr.dalterio.model;

public class Lance{
	
	private long idLance;
	private int points;
	
	public Lance() {
		
	}
	
	public Lance(int points) {
		idLance = -1;
		this.points = points;
	}
	
	public long getIdLance() {
		return idLance;
	}
	public void setIdLance(long idLance) {
		this.idLance = idLance;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}

}
