/*
 * Registers an alias and alias type with the Umeng push agent off the UI thread; the caller builds
 * the task and runs it with execute.
 */
package com.alnolor.app.service;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;

/**
 * 别名异步执行类
 *
 */
public class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
    String alias;
    String aliasType;
    Context context;
    public AddAliasTask(String aliasString, String aliasTypeString, Context context){
        alias = aliasString;
        aliasType = aliasTypeString;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Any exception from addAlias is printed and the result stays false, so false covers both
        // a refused alias and a failure.
        Boolean b = false;
        try {
            b = PushAgent.getInstance(context).addAlias(alias,aliasType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
