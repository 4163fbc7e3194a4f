package com.alritia.uveandroidframework;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer for the game surface. All three callbacks run on the GLSurfaceView render thread, and
 * drawFrame is handed this object so native code can call the c2java_ methods below.
 */
class MyRenderer implements GLSurfaceView.Renderer {
    
    private UveAndroidFramework activity;
    private GameSurfaceView glView;
    private int width;
    private int height;

    // time at which the last frame was drawn
    private long lastFrameTime = 0;
    
    public MyRenderer(UveAndroidFramework activity, GameSurfaceView glView) {
        this.activity = activity;
        this.glView = glView;
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
    
    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // Kept because drawFrame is given the size on every frame. Both values stay 0 until the
        // first onSurfaceChanged.
        this.width = w;
        this.height = h;

        NativeLibWrapper.onSurfaceChanged(width, height);
    }
    
    @Override
    public void onDrawFrame(GL10 gl) {
        
       // Until gameReady is set, only a black frame is drawn and the native library is not
       // entered.
       if(this.activity.gameReady == true)
        {
        	// A false return from the native frame ends the activity.
        	if(!NativeLibWrapper.drawFrame(this, width, height))
        	{
        		this.activity.finish();
        	}
        }
        else
        {
        	gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        	gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
        
        lastFrameTime = System.currentTimeMillis();
    }
    
    // methods called from native code
    public void c2java_showKeyboard() {
    	// Each request is posted as a message to glView.handler. The message codes used in this
    	// class are interpreted there, not here.
    	glView.handler.sendEmptyMessage(1);
    }
    
    public void c2java_hideKeyboard() {
    	glView.handler.sendEmptyMessage(2);
    }
    
    public void c2java_disableScreenLock(boolean alwaysOn) {
    	if (alwaysOn) {
    		glView.handler.sendEmptyMessage(3);
    	} else {
    		glView.handler.sendEmptyMessage(4);
    	}
    }
    
    /**
     * Sends one event with up to four name/value pairs.
     */
    public void c2java_flurry(String eventId, String NamePD1, String DataPD1, String NamePD2, String DataPD2, String NamePD3, String DataPD3, String NamePD4, String DataPD4) {
    	//Setup up the data parameters that will be passed to the flurry event. This call limits you to 4 parameters
    	Map<String, String> MapPassData = new HashMap<String, String>();
    	// parameters with an empty name are skipped
    	if(!"".equals(NamePD1)) MapPassData.put(NamePD1, DataPD1);
    	// A later pair with the same name replaces the earlier one in the map.
    	if(!"".equals(NamePD2)) MapPassData.put(NamePD2, DataPD2);
    	if(!"".equals(NamePD3)) MapPassData.put(NamePD3, DataPD3);
    	if(!"".equals(NamePD4)) MapPassData.put(NamePD4, DataPD4);
    	
    	FlurryAgent.logEvent(eventId, MapPassData);
    }
    
    public void c2java_flurryError(String ErrorPD1) {
    	// Only the message varies. The error id and class are fixed strings.
    	FlurryAgent.onError("errorId", ErrorPD1, "errorClass");
    }
    
    /**
     * Sends a coarse device profile as a single "deviceInfo" event.
     */
    public void c2java_flurrySendDeviceInfo() {
    	Configuration config = this.activity.getResources().getConfiguration();
    	// Bytes divided by 1048576 (1024 * 1024) give whole MiB, and the int cast drops the
    	// remainder. For example, 3,221,225,472 bytes gives 3072.
    	int storageTotal = (int) (this.activity.getCacheDir().getTotalSpace() / 1048576L);
    	int storageFree = (int) (this.activity.getCacheDir().getUsableSpace() / 1048576L);
    	ActivityManager am = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
    	ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    	am.getMemoryInfo(memInfo);
    	int memoryFree = (int) (memInfo.availMem / 1048576L);
    	
    	// reduce precision of captured data
    	storageTotal = (storageTotal / 100) * 100;
    	// Integer division rounds down. Storage goes to a multiple of 100 (3072 becomes 3000) and
    	// memory to a multiple of 10 (457 becomes 450).
    	storageFree = (storageFree / 100) * 100;
    	memoryFree = (memoryFree / 10) * 10;
    	
    	Map<String, String> t = new HashMap<String, String>();
    	t.put("model", Build.MODEL);
    	t.put("androidVersion", Build.VERSION.RELEASE);
    	t.put("locale", config.locale.toString());
    	t.put("storageTotalMB", String.format("%d", storageTotal));
    	t.put("storageFreeMB", String.format("%d", storageFree));
    	t.put("memoryFreeMB", String.format("%d", memoryFree));
    	t.put("config.keyboard", String.format("%d", config.keyboard));
    	t.put("config.touchscreen", String.format("%d", config.touchscreen));
    	t.put("config.navigation", String.format("%d", config.navigation));
    	// screenLayout is a bit field, sent as four hex digits, so 0x12 becomes "0012".
    	t.put("config.screenLayout", String.format("%04x", config.screenLayout));
    	
    	FlurryAgent.logEvent("deviceInfo", t);
    }
    
    public void c2java_unlockFull() {
    	// Called from native code, so this goes straight to NativeLibWrapper instead of through
    	// glView.queueEvent like the billing tasks.
    	NativeLibWrapper.makePaid();
    }
    
    public void c2java_requestNativeFontRender(int size, final String text) {
    	this.activity.storage.rasterizeText(size, text);
    }
    
    public int c2java_getNativeTextWidth(int size, final String text) {
    	return this.activity.storage.measureWidth(size, text);
    }
    
    public void c2java_onMenuBadgeClicked (int arrayindex) {
    	
    	// make sure there is data to handle before trying to do anything
        if(arrayindex < AppConstants.menuBadgeUrls.length)
        {
        	if(AppConstants.menuBadgeUrls[arrayindex] != "")
        	{
        		// build the intent to open the link
        		Intent intent = new Intent(Intent.ACTION_VIEW);
        	    intent.setData(Uri.parse(AppConstants.menuBadgeUrls[arrayindex]));
        	    // start the intent
        	    activity.startActivity(intent);
        	}
        }
        
    }

    public void c2java_openMarketURL (final String appPackageName) {
    	// An empty package name opens nothing.
    	if (!appPackageName.isEmpty()) {
    		Intent intent = new Intent(Intent.ACTION_VIEW);
    		intent.setData(Uri.parse("market://details?id=" + appPackageName));
    		activity.startActivity(intent);
    	}
    }
    
    public void c2java_exent_isGamePlay(boolean isInGame) {
    }
    
    // admob methods
    public void c2java_admob_allowBanner(boolean showAd) {
    	if(showAd == true)
    		this.glView.handler.sendEmptyMessage(5);
        else
        	this.glView.handler.sendEmptyMessage(6);
    }
    public void c2java_admob_showInterstitial() {
    	this.glView.handler.sendEmptyMessage(7);
    }
    
    /**
     * BannerAdListener also sets this to true when a banner fails with NO_FILL.
     */
    public boolean c2java_admob_areAdsAvailable() {
		return activity.bannerLoaded;
	}

    public String c2java_getSequelPackage() {
		// returns "<package>|<data>" of the first listed sequel that is not installed,
    	// or an empty string if all of them are installed
    	String strReturn = "";
    	
        // Table order is priority. Each row holds the package at [0] and extra data at [1].
        for (String[] slideApp : AppConstants.appTable)
        {
            try
            {
                // Only the lookup result matters. If it succeeds, the package is installed and the
                // loop moves to the next row.
                activity.getPackageManager().getPackageInfo(slideApp[0], 0);
    		}
            catch (PackageManager.NameNotFoundException e)
            {
                strReturn = slideApp[0] + "|" + slideApp[1];
                break;
            }
        }

        return strReturn;
	}
 
    public String c2java_getSeasonalPackage() {
    	// this function suggests only 1 package at a time
    	// in this order: 1.) Christmas 2.) Spring 3.) Thanksgiving
    	
    	String strReturn = "";
    	
    	// check if christmas is available
    	if(strReturn.isEmpty())
    	   strReturn = getChristmasPackage();

    	// check if spring is available
    	if(strReturn.isEmpty())
    	   strReturn = getSpringPackage();

    	// check if thanksgiving is available
    	if(strReturn.isEmpty())
    	   strReturn = getThanksgivingPackage();
    	
    	// This is "" when no seasonal helper had anything to suggest.
    	return strReturn;
	}
    
    /**
     * Returns "package|data" from springPackage only when the package is missing and the reference
     * date is within 30 days before the next spring event.
     */
    private String getSpringPackage()
    {
    	// set up a variable to hold the return value
        String strReturn = "";

        // check if there is a spring package at all
        if(AppConstants.springPackage.length == 0)
        {
           return strReturn;
        }

        try
        {
            activity.getPackageManager().getPackageInfo(AppConstants.springPackage[0], 0);
            // already installed, nothing to recommend
            return strReturn;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // pre-load all spring event dates
            Date[] springDates =
            {
              new Date(112, 3, 28),
              new Date(113, 2, 31),
              new Date(114, 3, 20),
              new Date(115, 3, 5),
              new Date(116, 2, 27),
              new Date(117, 3, 16),
              new Date(118, 3, 1),
              new Date(119, 3, 21),
              new Date(120, 3, 12),
              new Date(121, 3, 4),
              new Date(122, 3, 17),
              new Date(123, 3, 9),
              new Date(124, 2, 31),
              new Date(125, 3, 20),
              new Date(126, 3, 5),
              new Date(127, 2, 28),
              new Date(128, 3, 16),
              new Date(129, 3, 1),
              new Date(130, 3, 21)
            };

            // today's date, compared with the spring dates
            Date referenceDate = new Date();

            // 24 * 60 * 60 * 1000 = 86,400,000 ms. The Date(year, month, day) values above count
            // years from 1900 and months from 0.
            long aDay = 86400000L;
            // The multiplication is done in long arithmetic because 2,592,000,000 ms exceeds
            // Integer.MAX_VALUE.
            long aMonth = 30 * aDay;  // 30 days

            // find the next event after the reference date
            for (Date currentEvent : springDates)
            {
                // springDates must stay in ascending order, because only the first event after the
                // reference date is examined.
                if (referenceDate.before(currentEvent))
                {
                    // only recommend within the 30 days before the event
                    if (referenceDate.after(new Date(currentEvent.getTime() - aMonth)))
                    {
                        strReturn = AppConstants.springPackage[0] + "|" + AppConstants.springPackage[1];
                    }
                    // Returns here even outside the window, so later events are never checked.
                    return strReturn;
                }
            }
        }
        
        return strReturn;
    }

    /**
     * Returns "package|data" from christmasPackage only when the package is missing and the device
     * clock is in December.
     */
    private String getChristmasPackage()
    {
    	// set up a variable to hold the return value
        String strReturn = "";

        // check if there is a christmas package at all
        if(AppConstants.christmasPackage.length == 0)
        {
           return strReturn;
        }

        try
        {
           // When the package is installed, strReturn stays "".
           activity.getPackageManager().getPackageInfo(AppConstants.christmasPackage[0], 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
           // only recommend this app if it is not installed and it is december (months are zero-based)
           if (new Date().getMonth() == 11)
           {
               strReturn = AppConstants.christmasPackage[0] + "|" + AppConstants.christmasPackage[1];
           }
        }

        return strReturn;
    }

    /**
     * Same rule as the Christmas check, but for thanksgivingPackage and November.
     */
    private String getThanksgivingPackage()
    {
    	// set up a variable to hold the return value
        String strReturn = "";

        // check if there is a thanksgiving package at all
        if(AppConstants.thanksgivingPackage.length == 0)
        {
           return strReturn;
        }

        try
        {
           activity.getPackageManager().getPackageInfo(AppConstants.thanksgivingPackage[0], 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
           // only recommend this app if it is not installed and it is november (months are zero-based)
           if (new Date().getMonth() == 10)
           {
               strReturn = AppConstants.thanksgivingPackage[0] + "|" + AppConstants.thanksgivingPackage[1];
           }
        }
        
        return strReturn;
    }

}
