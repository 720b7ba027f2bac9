/*
 * Shows five lines of renewal details from string resources. The first two strings are parsed as
 * HTML so their tags render as styling, while the last three are set directly by resource id.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;

public class RenwalActivity extends BaseActivity {

    @BindView(R.id.id_renewalDetail_01)
    TextView renewalDetail_01;
    @BindView(R.id.id_renewalDetail_02)
    TextView renewalDetail_02;
    @BindView(R.id.id_renewalDetail_03)
    TextView renewalDetail_03;
    @BindView(R.id.id_renewalDetail_04)
    TextView renewalDetail_04;
    @BindView(R.id.id_renewalDetail_05)
    TextView renewalDetail_05;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwal;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Html.fromHtml turns the tags in these two strings into styled spans before the text is
        // shown.
        renewalDetail_01.setText(Html.fromHtml(getString(R.string.renewalDetail_01)));
        renewalDetail_02.setText(Html.fromHtml(getString(R.string.renewalDetail_02)));
        renewalDetail_03.setText(R.string.renewalDetail_03);
        renewalDetail_04.setText(R.string.renewalDetail_04);
        renewalDetail_05.setText(R.string.renewalDetail_05);
    }
}
