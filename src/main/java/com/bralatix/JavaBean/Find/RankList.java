/*
 * Pairs the current user's own ranking, as a MyRankInfo, with the RankInfo list for the board.
 * Both stay null until their setters run.
 */
package com.bralatix.JavaBean.Find;

import java.util.ArrayList;

public class RankList {
	
	private MyRankInfo myRanking;     //我自己的排行情况
	private ArrayList<RankInfo> rankingList;   //排行的列表情况
	
	
	public MyRankInfo getMyRanking() {
		return myRanking;
	}
	public void setMyRanking(MyRankInfo myRanking) {
		this.myRanking = myRanking;
	}
	public ArrayList<RankInfo> getRankingList() {
		return rankingList;
	}
	public void setRankingList(ArrayList<RankInfo> rankingList) {
		this.rankingList = rankingList;
	}
	
	
	
}
