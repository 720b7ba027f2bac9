/*
 * Shows a title and a block of text passed in through the intent. start puts them under the
 * "title" and "content" extras, and initViews reads them back into two text views.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;

public class DescriptionActivity extends BaseActivity {
	
	
	private TextView detailsContentTxt;
	
	private TextView detailsNameTxt;
	
	private String contentText;
	private String titleText;
	
	/**
	 * The extras "title" and "content" must match the keys read in initViews.
	 */
	public static void start(Context context, String title,String content) {
		Intent intent = new Intent(context, DescriptionActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_movie_description;
	}
	
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		detailsContentTxt = (TextView)findViewById(R.id.details_content);
		detailsNameTxt = (TextView)findViewById(R.id.details_name);
		contentText =getIntent().getStringExtra("content");
		titleText = getIntent().getStringExtra("title");
		// Both extras must be present; if either is null, both views are set to empty text.
		if(contentText!= null && titleText != null){
			detailsContentTxt.setText(contentText.toString());
			detailsNameTxt.setText(titleText.toString());
		}else{
			detailsContentTxt.setText("");
			detailsNameTxt.setText("");
		}
	}
}
