/*
 * Fetches a JSON array of fallback feature games from a configured address and caches each game's
 * image under a Base64 file name of its address, on external or internal storage. It then hands
 * out one game whose package is not installed. Each call starts a fresh download thread. Parsing
 * uses only the text in the shared static result, which comes from an earlier download or from one
 * that happens to finish first. When no result is there yet, the call returns null.
 */
package com.fenvoza.gamecenter.featuregames;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvoza.gamecenter.net.DFetchManager;
import com.fenvoza.gamecenter.net.DNetworkStatus;
import com.fenvoza.gamecenter.utils.DBase64;
import com.fenvoza.gamecenter.utils.DFillPro;
import com.fenvoza.gamecenter.utils.DGlobalPrefences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DFeatureGameDataCenter {
	/**
	 * Raw response text from the latest successful download, written by the download thread and
	 * read by getDataCenterOneFeatureGame.
	 */
	private static String mResult = null;
	/**
	 * Scratch image buffer shared by isImageExist and parse: isImageExist leaves any cached bytes
	 * here, and parse downloads into it only when none were cached.
	 */
	private static byte[] mImage = null;
	
	private static ArrayList<DFeatureGame> gDataCenterGameList = new ArrayList<DFeatureGame>();
	/**
	 * Rotation position kept across calls, so each search starts where the previous one stopped.
	 */
	private static  int gameListIndex = 0;
	/**
	 * Joins the body's lines with their line breaks dropped and stores the text only on success,
	 * so a failed download keeps the previous result.
	 */
	private static boolean sendRequestDataCenter(){
		String result = "";
		try {
			String strUrl = DGlobalPrefences.getDataCenterFeatureFileName();
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);

			conn.connect();

			InputStreamReader isr = new InputStreamReader(conn.getInputStream());
			BufferedReader br = new BufferedReader(isr);

			String str = null;
			while ((str = br.readLine()) != null) {
				result += str;
			}

			isr.close();
			conn.disconnect();
			mResult = result;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	private static class DownRunnable implements Runnable{
		@Override
		public void run(){
			sendRequestDataCenter();
		}
	}
	/**
	 * Clears the list before parsing, so bad JSON or a missing key returns false with the list
	 * empty or partly filled; entries whose image is neither cached nor downloaded are left out.
	 */
	private static boolean parse(String result,Context context){
		try {
			JSONArray jsonArray = new JSONArray(result);
			DFeatureGame dg = null;
			gDataCenterGameList.clear();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject)jsonArray.get(i);
				String gameName = (String) jsonObject.get("gamename");//游戏名称   乱七八糟的腐烂的信使
				String companyName = (String) jsonObject.get("companyname");//公司名称  大黑猩猩
				String marketUri = (String) jsonObject.get("marketuri");//market中应用的uri
				String featureUri = (String) jsonObject.get("featureuri");//游戏featureview中的图片url
				// Downloads and stores the image only when no non-empty copy is cached, so the
				// next parse finds it locally.
				if (isImageExist(featureUri, context) == false) {
					mImage = DFetchManager.getImageFromNet(featureUri);
					if (mImage != null && mImage.length != 0) {
						try {
							String str = new String(DBase64.encode(featureUri.getBytes()));
							if (DFillPro.SDCard.hasSDCard()) {
								DFillPro.SDCard.saveFile(str, mImage);
							} else {
								DFillPro.innerPhone.saveFile(str, mImage, context);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						} 
					}
				}
				// mImage now holds the cached bytes or the download; a zero-length download is
				// still non-null and is added.
				if (mImage != null) {
					dg = new DFeatureGame(companyName,gameName,marketUri,featureUri,mImage);
					gDataCenterGameList.add(dg);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Looks up the file named by the Base64 of the address bytes; on external storage an empty
	 * file is deleted so it is fetched again. Returns true only for non-empty bytes, which stay in
	 * mImage.
	 */
	private static boolean isImageExist(String url,Context context){
		try {
			mImage = null;
			String fileName = new String(DBase64.encode(url.getBytes()));
			if (DFillPro.SDCard.hasSDCard()) {
				mImage = DFillPro.SDCard.getFile(fileName);
				
				if (mImage != null && mImage.length==0) {
					DFillPro.SDCard.deleteFile(fileName);
					mImage = null;
				}
			}else{
				mImage = DFillPro.innerPhone.getFile(fileName,context);
			}
			if (mImage != null&&mImage.length>0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * True only when the package manager throws NameNotFoundException for the name.
	 */
	private static boolean isPackageUnInstall(Context context,String packageName){
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return false;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return true;
		
	}
	public static DFeatureGame getDataCenterOneFeatureGame(Context context){
		try {
			if (!DNetworkStatus.isNetworkAvailable(context)) {
				return null;
			}
			Thread downThread = new Thread(new DownRunnable());
			downThread.start();
			// parses the result of an earlier download; the new one runs in the background
			if (mResult != null && parse(mResult, context)) {
				if (gDataCenterGameList.size() <= 0) {
					return null;
				}
				// At most one pass, starting at gameListIndex and wrapping to 0; e.g. size 3 and
				// index 2 checks 2, 0, 1. The index of a returned game is not advanced, so the
				// next call offers it again unless it has been installed since.
				for (int index = 0; index < gDataCenterGameList.size(); index++) {
					if (gameListIndex >= gDataCenterGameList.size()) {
						gameListIndex = 0;
					}
					// The package name is the second '='-separated piece of the store link, e.g.
					// details?id=a.b gives a.b; a link without '=' throws, and the catch returns
					// null.
					if (isPackageUnInstall(context, gDataCenterGameList.get(gameListIndex).mMarketUri.split("=")[1])) {
						return gDataCenterGameList.get(gameListIndex);
					}
					gameListIndex++;

	
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
