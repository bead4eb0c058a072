/*
 * Concrete BaseDBManager that forwards its context, name and resource id unchanged.
 */
package cn.symedor.brivirel.newsolution.db;

import android.content.Context;

public class GYMDatabase extends BaseDBManager {
    public GYMDatabase(Context context, String name, int resaId) {
        super(context, name, resaId);
    }
}
