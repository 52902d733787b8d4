/*
 * Mutable record of one level's results as LootData saves them: score, time bonus, time, coins,
 * diamonds and stars start at 0, while version and rank stay null until set.
 */
package com.game.data;

public final class LevelResult {
	/**
	 * Package-private so LootData.setLevel can read it directly; a score of 0 makes setLevel drop
	 * the entry.
	 */
	Integer score = 0;
	private Integer timeBonus = 0;
	private Integer time = 0;
	private Integer coins = 0;
	private Integer diamonds = 0;
	private Integer stars = 0;
	/**
	 * Null means unset: LootData.load sets it only when its key exists, and toString leaves it out
	 * while it is null; rank works the same way.
	 */
	private Integer version;
	private Integer rank;
	
	public final Integer getScore() {
		return score;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}

	public final Integer getTimeBonus() {
		return timeBonus;
	}

	public final void setTimeBonus(Integer timeBonus) {
		this.timeBonus = timeBonus;
	}

	public final Integer getTime() {
		return time;
	}

	public final void setTime(Integer time) {
		this.time = time;
	}

	public final Integer getCoins() {
		return coins;
	}

	public final void setCoins(Integer coins) {
		this.coins = coins;
	}

	public final Integer getDiamonds() {
		return diamonds;
	}

	public final void setDiamonds(Integer diamonds) {
		this.diamonds = diamonds;
	}

	public final Integer getStars() {
		return stars;
	}

	public final void setStars(Integer stars) {
		this.stars = stars;
	}

	public final Integer getRank() {
		return rank;
	}

	public final void setVersion(Integer version) {
		this.version = version;
	}

	public final Integer getVersion() {
		return version;
	}

	public final void setRank(Integer rank) {
		this.rank = rank;
	}
}
