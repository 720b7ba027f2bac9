/*
 * Runs queued work on an IntentService worker thread. Two static starters each put two string
 * extras under an action and call startService; onHandleIntent then routes each intent by that
 * action. The save path posts a SaveTask three seconds later through a Handler made in onCreate.
 * Because onCreate runs on the main thread, that Handler is bound to the main looper. The other
 * path logs ten numbered lines naming the current thread, pausing 100 ms between them.
 */
package com.zalronix.LogCollector.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

public class UpdateIntentService extends IntentService {

    private final String TAG="UpdateIntentService";
    private static final String ACTION_SAVE = "com.zalronix.LogCollector.service.action.SAVE";
    private static final String ACTION_BAZ = "com.zalronix.LogCollector.service.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.zalronix.LogCollector.service.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.zalronix.LogCollector.service.extra.PARAM2";

    private Handler handler;
    private SQLiteDatabase database;


    public UpdateIntentService() {
        super("UpdateIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("UpdateIntent","create");
        handler=new Handler();
    }

    /**
     * Despite the Foo in its name, this starter sends ACTION_SAVE. Intents from both starters run
     * one at a time on the single worker thread.
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_SAVE);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }



    @Override
    protected void onHandleIntent(Intent intent)
    {
        // A null intent or an unrecognised action falls through with no work.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SAVE.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionSave(param1, param2);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionBaz(param1, param2);
            }
        }
    }

    /**
     * A SaveTask is posted only when param2 is null or "". It carries both values and fires about
     * 3000 ms later on the main thread.
     */
    private void handleActionSave(String param1, final String param2) {
        if(TextUtils.isEmpty(param2)){
            handler.postDelayed(new SaveTask(param1,param2) {
                @Override
                public void run() {

                }
            },3000);
        }
    }

    private void handleActionBaz(String param1, String param2) {
        // Ten passes, i from 20 to 29, each sleeping 100 ms. One call therefore holds the worker
        // thread for about a second and delays any intents queued behind it.
        for (int i = 20; i < 30; i++) {
            Log.w("UpdateIntent",i+"--"+Thread.currentThread().toString()+"--&--"+param1);
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As an inner, non-static class, each task keeps a reference to the service. Subclasses supply
     * run and read the two stored values.
     */
    abstract class SaveTask implements Runnable{
        protected String firstValue;
        protected String secondValue;

        public SaveTask(String firstValue, String secondValue) {
            this.firstValue = firstValue;
            this.secondValue = secondValue;
        }
    }
}
