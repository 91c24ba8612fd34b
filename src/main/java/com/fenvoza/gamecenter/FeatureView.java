/*
 * A clickable strip that asks DFeatureGamesFactory for one game when created and again on each
 * reset(), then shows that game's decoded image and texts or hides itself. A click uses whatever
 * game reset() last stored.
 */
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
	private DFeatureGame mFeatureGame = null;
	private ImageView mImage = null;
	private TextView mGameName = null;
	private TextView mCompanyName = null;

	public FeatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates into this view, so the layout's children become this LinearLayout's and the
		// three lookups below can find them.
		LayoutInflater.from(context).inflate(R.layout.dm_featureview_layout, this);
		mImage = findViewById(R.id.feature_image);
		mGameName = findViewById(R.id.feature_gamename);
		mCompanyName = findViewById(R.id.feature_companyname);
		setOnClickListener(this);
		DFeatureGamesFactory.registerFeatureView(this);
		reset();
	}

	/**
	 * Shows the next game the factory gives.
	 **/
	public void reset() {
		mFeatureGame = DFeatureGamesFactory.getOneGame(getContext());
		// No game hides the view and leaves the old texts in place; a click then does nothing,
		// because mFeatureGame is null.
		if (mFeatureGame == null) {
			setVisibility(View.GONE);
			return;
		}
		// decodeByteArray returns null for bytes it cannot read, which leaves the image blank.
		mImage.setImageBitmap(BitmapFactory.decodeByteArray(mFeatureGame.mImage, 0, mFeatureGame.mImage.length));
		mGameName.setText(mFeatureGame.mGameName);
		mCompanyName.setText(mFeatureGame.mCompanyName);
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Opening the URI throws when no app can handle it; the catch keeps the click from ending
		// the activity.
		try {
			if (mFeatureGame != null) {
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mFeatureGame.mMarketUri)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
