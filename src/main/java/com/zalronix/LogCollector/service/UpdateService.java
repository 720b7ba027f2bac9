/*
 * Buffers log records in SQLite and forwards them in timed rounds. Static starters send save or
 * delete intents, and onStartCommand turns them into messages for a private HandlerThread, so
 * inserts, deletes and sends run one at a time off the main thread. A save inserts a (log, type)
 * row and may schedule an update message ten minutes ahead. That message reads every row, passes
 * each one to RHLogger.sendLog, then schedules the next round. The database and logger are opened
 * lazily on that thread and released in onDestroy.
 */
package com.zalronix.LogCollector.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zalronix.LogCollector.RHLogger;
import com.zalronix.LogCollector.db.RHSQLOpenHelper;

import java.io.Closeable;

import org.jetbrains.annotations.Nullable;

public class UpdateService extends Service {

    private final String TAG="UpdateService";
    /**
     * WHAT_UPDATE is only ever sent delayed, by sendUpdateMsg.
     */
    private static final int WHAT_SAVE = 6001;
    private static final String ACTION_SAVE = "com.zalronix.LogCollector.service.action.SAVE";
    private static final String EXTRA_PARAM_LOG = "com.zalronix.LogCollector.service.extra.LOG";
    private static final String EXTRA_PARAM_TYPE = "com.zalronix.LogCollector.service.extra.TYPE";

    private static final String ACTION_DEL = "com.zalronix.LogCollector.service.action.DEL";
    private static final int WHAT_DEL = 6002;

    private static final int WHAT_UPDATE = 6003;

    private Looper mServiceLooper;
    private Handler mServiceHandler;

    private SQLiteDatabase database;
    /**
     * Elapsed-realtime moment a send round was last scheduled or started; zero means none yet.
     */
    private long lastSendUpDateMsgTime;
    /**
     * 1000*60*10 = 600,000 ms, the delay before each send round.
     */
    private final long Delayed_Time=1000*60*10;
    private String logServerUrl="";
    private Handler handler;
    private RHLogger logger;
    /**
     * Elapsed-realtime of the latest sendLog hand-off; -1 until a log goes out.
     */
    private long lastUpdateTime=-1;

    @Override
    public void onCreate() {
        super.onCreate();
        // One looper thread keeps all database and logger work in order; its Handler passes each
        // message to onHandleMsg.
        HandlerThread thread=new HandlerThread(TAG);
        thread.start();
        mServiceLooper=thread.getLooper();
        mServiceHandler=new Handler(mServiceLooper){
            @Override
            public void handleMessage(Message msg) {
                if(msg!=null){
                    onHandleMsg(msg);
                }
                super.handleMessage(msg);
            }
        };

        handler=new Handler(){

        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A save forwards its whole extras bundle, while a delete forwards only the log string;
        // startId rides in arg1.
        if (intent != null && ACTION_SAVE.equals(intent.getAction())) {
            Message msg=mServiceHandler.obtainMessage();
            msg.what=WHAT_SAVE;
            msg.arg1=startId;
            msg.setData(intent.getExtras());
            mServiceHandler.sendMessage(msg);
        } else if (intent != null && ACTION_DEL.equals(intent.getAction())) {
            Message msg=mServiceHandler.obtainMessage();
            msg.what=WHAT_DEL;
            msg.arg1=startId;
            msg.obj=intent.getStringExtra(EXTRA_PARAM_LOG);
            mServiceHandler.sendMessage(msg);
        }else {
            // Schedules a round only if none was scheduled yet or a log went out after the last
            // scheduling. For example, lastSend=5000 with lastUpdate=7000 schedules, but
            // lastUpdate=-1 does not.
            if(lastSendUpDateMsgTime<=0||lastUpdateTime>lastSendUpDateMsgTime){
                sendUpdateMsg();
            }
        }

        // A null intent, as on a restart, lands in the else branch above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Scheduled update and save messages are removed first; quitting the looper then discards
        // anything still queued.
        mServiceHandler.removeMessages(WHAT_UPDATE);
        mServiceHandler.removeMessages(WHAT_SAVE);
        mServiceLooper.quit();
        logger =null;
        // The database is non-null only if a save, delete or send opened it.
        if(database !=null){
            database.close();
        }
        super.onDestroy();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * An empty log or type makes actionSave drop the record and log an error.
     */
    public static void startActionSave(Context context, String log,String type) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_SAVE);
        intent.putExtra(EXTRA_PARAM_LOG, log);
        intent.putExtra(EXTRA_PARAM_TYPE, type);
        context.startService(intent);
    }

    /**
     * Removes every row whose log equals this exact text; an empty string is ignored.
     */
    public static void startActionDel(Context context, String log) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_DEL);
        intent.putExtra(EXTRA_PARAM_LOG, log);
        context.startService(intent);
    }

    /**
     * Sends an intent with no action, so onStartCommand takes its scheduling branch.
     */
    public static void startService(Context context,String logServerUrl){
        Intent intent=new Intent(context,UpdateService.class);
        context.startService(intent);
    }

    /**
     * Opens the writable database on first use and keeps it afterwards; every caller runs on the
     * handler thread.
     */
    private void inivaludDataBase(){
        if(database ==null){
            RHSQLOpenHelper helper=new RHSQLOpenHelper(this);
            database =helper.getWritableDatabase();
        }
    }

    /**
     * Initialises RHLogger with its static serverUrl and caches the instance from getInstance.
     */
    private void invaludLogger(){
        if(logger ==null){
            RHLogger.init(this,RHLogger.serverUrl);
            logger =RHLogger.getInstance();
        }
    }

    protected void onHandleMsg(Message msg){
        if(msg.what==WHAT_SAVE){
            actionSave(msg.getData());
        }else if(msg.what==WHAT_UPDATE){
            // Cancels other pending updates and stamps this round's start before sending.
            mServiceHandler.removeMessages(WHAT_UPDATE);
            lastSendUpDateMsgTime=SystemClock.elapsedRealtime();
            actionSend();
        }else if(msg.what==WHAT_DEL){
            actionDel((String)msg.obj);
        }
    }

    private void actionSave(Bundle bundle){
        if(bundle==null){
            Log.e(TAG,"error in save, the data is null");
            return;
        }

        String log=bundle.getString(EXTRA_PARAM_LOG);
        String type=bundle.getString(EXTRA_PARAM_TYPE);
        // A null or empty value rejects the save before the database is touched.
        if(TextUtils.isEmpty(log)||TextUtils.isEmpty(type)){
            Log.e(TAG,"error in save, the params is null");
            return;
        }

        inivaludDataBase();
        // Values travel as bound arguments, so quotes inside a log need no escaping.
        String insert_sql="insert into "+ RHSQLOpenHelper.TABLE_NAME+"(log,type) values(?,?)";
        Log.w(TAG,"insert sql="+insert_sql);
        database.execSQL(insert_sql,new Object[]{log,type});

        // Uses the same rule as onStartCommand, so the first save after start schedules a round.
        if(lastSendUpDateMsgTime<=0||lastUpdateTime>lastSendUpDateMsgTime){
            sendUpdateMsg();
        }
    }

    /**
     * Queues one update 600,000 ms ahead and records when it was queued.
     */
    private void sendUpdateMsg(){
        mServiceHandler.sendEmptyMessageDelayed(WHAT_UPDATE,Delayed_Time);
        lastSendUpDateMsgTime=SystemClock.elapsedRealtime();
    }

    private void actionSend(){
        inivaludDataBase();
        String select_sql="select * from "+ RHSQLOpenHelper.TABLE_NAME;
        Log.w(TAG,"select sql="+select_sql);
        // Reads all rows and columns with no ordering; select_sql is only logged.
        Cursor cursor= database.query(RHSQLOpenHelper.TABLE_NAME,null,
                null,null,null,null,null);
        if(cursor!=null){
            try{
                // Columns are matched by name, so id is skipped and a missing value stays null,
                // which sendLog rejects.
                while (cursor.moveToNext()){
                    String log=null;
                    String type=null;
                    int columnCount=cursor.getColumnCount();
                    for(int i=0;i<columnCount;i++){
                        String columnName=cursor.getColumnName(i);
                        if(TextUtils.equals(columnName,"log")){
                            log=cursor.getString(i);
                        }else if(TextUtils.equals(columnName,"type")){
                            type=cursor.getString(i);
                        }
                    }
                    sendLog(log,type);
                }
            }catch (Throwable e){
                e.printStackTrace();
            }finally {
                closeSome(cursor);
            }
        }

        // Rescheduling keeps rounds recurring while the service lives, even when the table is
        // empty.
        sendUpdateMsg();
    }

    private void sendLog(String log, String type) {
        if(TextUtils.isEmpty(log)||TextUtils.isEmpty(type)){
            Log.e(TAG,"error in send, the params is null");
            return;
        }
        invaludLogger();
        // The send time is stamped before the hand-off, so the scheduling checks see that a log
        // went out.
        lastUpdateTime=SystemClock.elapsedRealtime();
        logger.sendLog(log,type);
    }

    private void actionDel(String log){
        if(TextUtils.isEmpty(log)){
            Log.e(TAG,"error in del, the params is null");
            return;
        }
        inivaludDataBase();
        // Matches on exact log text, so all rows sharing that text go at once.
        database.delete(RHSQLOpenHelper.TABLE_NAME,"log=?",new String[]{log});

    }

    /**
     * Close failures are printed and swallowed, so cleanup never throws into the caller.
     */
    private void closeSome(Cursor cursor){
        try{
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void closeSome(Closeable closeable){
        try{
            closeable.close();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
