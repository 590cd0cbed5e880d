package fr.dalterio.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A record for the stats: the date of the match and the points (or darts) it scored.
 */
public class BestScore implements Serializable {

	private static final long serialVersionUID = 3270611523911402751L;

	private Date date;
	private int points;

	public BestScore(Date date, int points) {
		this.date = date;
		this.points = points;
	}

	public Date getDate() {
		return date;
	}

	public int getPoints() {
		return points;
	}
}
