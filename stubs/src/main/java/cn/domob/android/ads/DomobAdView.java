package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Domob banner SDK's ad view: a plain view of no size that shows no ad and
 * requests nothing; the setters only keep their values.
 */
public class DomobAdView extends View {

	private String keyword, gender, birthday, postcode;

	private DomobAdEventListener listener = null;

	public DomobAdView(Context context, String publisherId, String placementId) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setUserGender(String gender) {
		this.gender = gender;
	}

	public void setUserBirthdayStr(String birthday) {
		this.birthday = birthday;
	}

	public void setUserPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setAdEventListener(DomobAdEventListener listener) {
		this.listener = listener;
	}
}
