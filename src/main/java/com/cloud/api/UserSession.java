/*
 * Process-wide login session persisted through ObjectCache to a file under the app cache
 * directory: getInstance loads it once, or creates and saves an empty one when nothing loads, and
 * each setter writes the whole object back immediately. It holds the user profile, tokens, located
 * city, a notification id counter, a debug server URL and app config.
 */
package com.cloud.api;

import android.content.Context;

import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class UserSession implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;
    
    private static UserSession instance;
    /**
     * Static and therefore not part of the serialized form; getInstance sets it before returning
     * any instance.
     */
    private static String cachePath;
    
    private UserInfo userInfo;
    private String token;
    private String ezToken;
    private String locateCity;
    private Integer notifyId;
    private String debugMspUrl;
    private AppConfigInfo appConfigInfo;
    
    private UserSession(){}
    
    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static UserSession getInstance(Context context) {
        if(instance == null) {
            cachePath = context.getCacheDir().getAbsolutePath() + "/global";
            Object session = null;
            try {
                session = ObjectCache.load(cachePath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // nothing cached or loading failed: start a fresh session
                if(session == null) {
                    session = new UserSession();
                    ObjectCache.save(cachePath, session);
                }
            }
            instance = (UserSession) session;
        }
        return instance;
    }
    
    public void saveLoginInfo(LoginInfo loginInfo) {
        userInfo = loginInfo.getUserInfo();
        token = loginInfo.getToken();

        // ezToken is replaced only for user type 2; for any other type the previous value stays.
        if (userInfo.getUserType() == 2) {
            ezToken = loginInfo.getEzToken();
        }

        ObjectCache.save(cachePath, this);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo profile) {
        this.userInfo = profile;
        ObjectCache.save(cachePath, this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        ObjectCache.save(cachePath, this);
    }
    
    public String getLocateCity(){
    	return locateCity;
    }
    
    public void setLocateCity(String city){
    	locateCity = city;
    	ObjectCache.save(cachePath, this);
    }
    
    /**
     * Starts at 1000 on a fresh session and counts up by one, saved each time: 1000, 1001, 1002.
     * After clear() sets it to 1000, the next id is 1001.
     */
    public Integer nextNotifyId(){
    	if(notifyId == null){
    		notifyId = 1000;
    	}else{
    		notifyId++;
    	}
    	ObjectCache.save(cachePath, this);
    	return notifyId;
    }

    public String getDebugMspUrl() {
        return debugMspUrl;
    }

    public void setDebugMspUrl(String debugMspUrl) {
        this.debugMspUrl = debugMspUrl;
        ObjectCache.save(cachePath, this);
    }

    public AppConfigInfo getAppConfigInfo() {
        return appConfigInfo;
    }

    public void setAppConfigInfo(AppConfigInfo appConfig) {
        this.appConfigInfo = appConfig;
        ObjectCache.save(cachePath, this);
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
    
    /**
     * Sets locateCity to the empty string rather than null and notifyId to 1000; the cleared
     * object stays the singleton and is saved in place.
     */
    public void clear() {
        userInfo = null;
        token = null;
        ezToken = null;
        locateCity = "";
        notifyId = 1000;
        debugMspUrl = null;
        appConfigInfo = null;
        ObjectCache.save(cachePath, this);
    }
}
