package com.fenvoza.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoza.gamecenter.featuregames.DFeatureGame;
import com.fenvoza.gamecenter.featuregames.DFeatureGamesFactory;
import com.velveria.PinballGame.R;

/**
 * Shows one feature game that is not installed (image, name, company) and opens its market page
 * when clicked; gone while there is none. The factory calls reset() when its list arrives.
 **/
public class FeatureView extends LinearLayout implements View.OnClickListener {
	private DFeatureGame feature_game = null;
	private ImageView feature_image = null;
	private TextView feature_gamename = null;
	private TextView feature_companyname = null;

	public FeatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.dm_featureview_layout, this);
		feature_image = (ImageView) findViewById(R.id.feature_image);
		feature_gamename = (TextView) findViewById(R.id.feature_gamename);
		feature_companyname = (TextView) findViewById(R.id.feature_companyname);
		setOnClickListener(this);
		DFeatureGamesFactory.registerFeatureView(this);
		reset();
	}

	/**
	 * Shows the next game the factory gives.
	 **/
	public void reset() {
		feature_game = DFeatureGamesFactory.getOneGame(getContext());
		if (feature_game == null) {
			setVisibility(View.GONE);
			return;
		}
		feature_image.setImageBitmap(BitmapFactory.decodeByteArray(feature_game.mImage, 0, feature_game.mImage.length));
		feature_gamename.setText(feature_game.mGameName);
		feature_companyname.setText(feature_game.mCompanyName);
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		try {
			if (feature_game != null) {
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feature_game.mMarketUri)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
