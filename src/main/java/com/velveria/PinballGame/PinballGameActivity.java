/*
 * Runs the libGDX pinball game inside an Android activity and lays Android views over the game
 * surface: two feature overlays that start hidden, a full-screen loading image and, once a fixed
 * cutoff time has passed, a top ad banner. Static fields such as loading_view, is_ads_show,
 * has_show and current_activity hold state that other classes can read. Message codes sent to
 * handler change the overlays and open pages. onCreate resets this state, starts the game, then
 * adds the views in a set order. onDestroy releases the game's music and asset manager before
 * ending the process.
 */
package com.velveria.PinballGame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdView;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.fenvoza.gamecenter.DoodleMobileAnaylise;
import com.fenvoza.gamecenter.fullscreen.FullScreen;
import com.fenvoza.gamecenter.moregames.MoreGamesLayout;
import com.flurry.android.FlurryAgent;
import com.velveria.PinballGame.Sound.SoundNameString;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PinballGameActivity extends AndroidApplication {

	public static View loading_view = null;

	public View top_ads_view = null;

	public static int current_screen_index = -1;

	/**
	 * One flag is shared by both overlays, so codes 0 then 7 leave it false while ads_view is
	 * still visible.
	 */
	public static boolean is_ads_show = false;

	public static boolean window_focus_changed = false;

	public static boolean exit_application = false;

	public static Activity current_activity = null;

	private RelativeLayout.LayoutParams layout = null;

	public View ads_view = null;

	/**
	 * True while the loading image is visible; CreateLoadingTexture, onResume and codes 3 and 4
	 * keep it matched to the view.
	 */
	public static boolean has_show = false;
	
	/**
	 * An instance field, so it is true again in each new activity instance, and only that
	 * instance's first onResume hides the loading image.
	 */
	public boolean first_loading = true;

	/**
	 * Message codes 0 and 6 show the bottom (ads_view) and the top (top_ads_view) feature overlay and
	 * set is_ads_show, 1 and 7 hide them and clear it; 2 opens the market page, 5 the
	 * more-games page, 9 closes the full-screen ad; 3 hides the loading image and clears has_show,
	 * 4 shows it and sets has_show.
	 */
	public Handler handler = new Handler() {

		// The handler is built during construction on the main thread, so this runs there
		// whichever thread sends the message, and the view changes below happen on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			// Code 8 and any code not listed fall through the switch with no effect.
			switch (msg.what) {
			case 0:
				is_ads_show = true;
				ads_view.setVisibility(View.VISIBLE);
				break;

			case 1:
				is_ads_show = false;
				ads_view.setVisibility(View.GONE);
				break;

			case 2:
				PlatformRate();
				break;

			case 3:
				loading_view.setVisibility(View.GONE);
				has_show = false;
				break;

			case 4:
				loading_view.setVisibility(View.VISIBLE);
				has_show = true;
				break;

			case 5:
				MoreGamesLayout.showMoreGames(PinballGameActivity.this);
				break;
			case 6:
				is_ads_show = true;
				top_ads_view.setVisibility(View.VISIBLE);
				break;

			case 7:
				is_ads_show = false;
				top_ads_view.setVisibility(View.GONE);
				break;

			case 9:
				FullScreen.closeFullScreen();
				break;
			}
		}
	};

	/**
	 * Current time is formatted and parsed back with the same pattern, so both values compare at
	 * whole-second precision; the banner is added only when cutoff minus now is zero or less. A
	 * parse failure skips the banner without any other effect.
	 */
	private void initDomobBanner() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateFlag = "2014-08-20 00:00:00";
		String dateStr = sdf
				.format(new Date(System.currentTimeMillis()));
		try {
			Date date1 = sdf.parse(dateFlag);
			Date date2 = sdf.parse(dateStr);
			if (date1.getTime() - date2.getTime() <= 0) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.topMargin = 0;
				// Pins the banner to the top centre; it is added after the loading image, so it is
				// drawn above it.
				params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				DomobAdView mAdView = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID",
						"YOUR_DOMOB_PLACEMENT_ID");
				mAdView.setKeyword("game");
				mAdView.setUserGender("male");// 性别
				mAdView.setUserBirthdayStr("2000-08-08");
				mAdView.setUserPostcode("123456");
				mAdView.setAdEventListener(new DomobBannerADL());
				this.addContentView(mAdView, params);
			}
		} catch (Exception exception) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DoodleMobileAnaylise.onCreate(this);
		FullScreen.isShowing();
		// The bundle is null only on a fresh launch, so the full-screen ad is not shown again when
		// the activity is recreated from saved state.
		if (savedInstanceState == null) {
			FullScreen.showFullScreen(this, 10);
		}
		// Static fields outlive an activity instance in the same process, so they are reset before
		// any view is created.
		InitGameParams();
		// Sets the game surface as the content view; each later addContentView call stacks above
		// it in order: overlays, then loading image, then banner.
		initialize(new PinballGame(), false);
		CreateAdsContentView();
		CreateLoadingTexture();
		initDomobBanner();
	}

	public void InitGameParams() {
		ads_view = null;
		top_ads_view = null;
		loading_view = null;
		current_screen_index = -1;
		has_show = false;
		first_loading = true;
		is_ads_show = false;
		window_focus_changed = false;
		exit_application = false;
		layout = null;
		PinballGameActivity.current_activity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Assets are released first because System.exit(0) ends the process.
		DisposeAssetManagerResource();
		System.exit(0); // Exit the process completely
		super.onDestroy();
	}

	/**
	 * Each music track is disposed only if it is loaded, because the asset manager's get fails for
	 * assets that are not loaded; the manager itself is disposed last.
	 */
	public void DisposeAssetManagerResource() {
		if (LoadGameScreen.asset_manager != null) {
			if (LoadGameScreen.asset_manager.isLoaded(
					SoundNameString.scene_music_first, Music.class)) {
				LoadGameScreen.asset_manager.get(
						SoundNameString.scene_music_first, Music.class)
						.dispose();
			}
			if (LoadGameScreen.asset_manager.isLoaded(
					SoundNameString.scene_music_second, Music.class)) {
				LoadGameScreen.asset_manager.get(
						SoundNameString.scene_music_second, Music.class)
						.dispose();
			}
			if (LoadGameScreen.asset_manager.isLoaded(
					SoundNameString.scene_music_third, Music.class)) {
				LoadGameScreen.asset_manager.get(
						SoundNameString.scene_music_third, Music.class)
						.dispose();
			}
			if (LoadGameScreen.asset_manager.isLoaded(
					SoundNameString.scene_music_fouth, Music.class)) {
				LoadGameScreen.asset_manager.get(
						SoundNameString.scene_music_fouth, Music.class)
						.dispose();
			}
			if (LoadGameScreen.asset_manager.isLoaded(
					SoundNameString.scene_music_fifth, Music.class)) {
				LoadGameScreen.asset_manager.get(
						SoundNameString.scene_music_fifth, Music.class)
						.dispose();
			}
			if (LoadGameScreen.asset_manager.isLoaded(
					SoundNameString.scene_music, Music.class)) {
				LoadGameScreen.asset_manager.get(
						SoundNameString.scene_music, Music.class)
						.dispose();
			}
			LoadGameScreen.asset_manager.dispose();
		}
	}

	@Override
	protected void onResume() {
		// Launch then first resume hides the loading image; a later pause and resume shows it
		// again until code 3 hides it.
		if(first_loading){
			PinballGameActivity.loading_view.setVisibility(View.GONE);
			has_show = false;
			first_loading = false;
		}else {
			PinballGameActivity.loading_view.setVisibility(View.VISIBLE);
			has_show = true;
		}
		super.onResume();
	}

	// Open Android Market .
	public void PlatformRate() {
		try {
			// If no app handles the market URI, startActivity throws, and the catch shows a short
			// toast instead.
			Uri uri = Uri.parse("market://details?id="
					+ PinballGameActivity.this.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			current_activity.startActivity(intent);

		} catch (Exception e) {
			Toast.makeText(current_activity.getBaseContext(),
					"Open Android Market Failed ... ", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}

	public static boolean GetAdsShow() {
		return is_ads_show;
	}

	public void CreateAdsContentView() {
		try {
			layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Both overlays share the full-screen params and start GONE; top_ads_view is added
			// second, so it sits above ads_view.
			ads_view = LayoutInflater.from(this).inflate(
					R.layout.feature_view, null);
			ads_view.setVisibility(View.GONE);

			top_ads_view = LayoutInflater.from(this).inflate(
					R.layout.feature_top_view, null);
			top_ads_view.setVisibility(View.GONE);

			addContentView(ads_view, layout);
			addContentView(top_ads_view, layout);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void CreateLoadingTexture() {
		try {
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Visible from creation, so it covers the game until onResume or code 3 hides it.
			loading_view = new ImageView(this);
			loading_view.setBackgroundResource(R.drawable.loading_view);
			loading_view.setVisibility(View.VISIBLE);
			addContentView(loading_view, layout);
			has_show = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and other keys go first to the full-screen ad and then to the more-games page; the
		// default handling runs only if neither consumes the key.
		if (FullScreen.onFullScreenKeyDown(keyCode, event)) {
			return true;
		} else if (MoreGamesLayout.onMoreGamesKeyDown(keyCode, event)) {
			LogoGameScreen.is_moreGame_touch = false;
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		// Flurry
		super.onStart();
		// The analytics session opens after super.onStart and closes in onStop before
		// super.onStop, so one session spans each time the activity is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		// Flurry
		DoodleMobileAnaylise.onStop(this);
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

}
