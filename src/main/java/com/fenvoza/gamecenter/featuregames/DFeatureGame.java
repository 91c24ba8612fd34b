/*
 * Holds one recommended game's display data (its names, store link, image address and downloaded
 * image bytes), built by the parsers that fill the game lists.
 */
package com.fenvoza.gamecenter.featuregames;

public class DFeatureGame {
	public String mGameName = null;//游戏名称   乱七八糟的腐烂的信使
	public String mCompanyName = null;//公司名称  大黑猩猩
	public String mMarketUri = null;//market中应用的uri
	public String mImageuri = null;//游戏featureview中的图片url
	public byte[] mImage = null;//byte数组



	public DFeatureGame(String companyname, String gamename,
			String marketuri,String imageuri,byte[] image) {
		super();
		this.mGameName = gamename;
		this.mCompanyName = companyname;
		this.mMarketUri = marketuri;
		this.mImageuri = imageuri;
		this.mImage = image;
	}
	
	
	
}
