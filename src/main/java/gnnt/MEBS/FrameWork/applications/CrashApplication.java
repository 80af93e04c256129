/*
 * Sets up the process when the app starts: it installs CrashHandler with the application context,
 * starts TrafficstatsActivity's counting and registers push-message handling. The push handlers
 * report custom messages as clicked and build a custom notification layout for builder id 1. On a
 * notification click they open the message's custom URL, choosing the target activity by whether
 * MainService is among the running services.
 */
package gnnt.MEBS.FrameWork.applications;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import gnnt.MEBS.FrameWork.activitys.LoadActivity;
import gnnt.MEBS.FrameWork.activitys.TrafficstatsActivity;
import gnnt.MEBS.FrameWork.activitys.WelcomeADActivity;
import gnnt.MEBS.FrameWork62.R;

import java.util.List;

public class CrashApplication extends Application {

	private PushAgent mPushAgent;

	@Override
    public void onCreate() {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        TrafficstatsActivity.startCounting(this);
        // Push handling is registered in onCreate, so it is in place before any activity of the
        // app starts.
        recieviceMessage();
    }
	
	/**
	 * 推送消息
	 * */
	public void recieviceMessage(){
		
			mPushAgent = PushAgent.getInstance(this);
			// 调试模式，正式上线请置为false
			mPushAgent.setDebugMode(false);
			// 关闭消息合并
			mPushAgent.setMergeNotificaiton(false);
			
			UmengMessageHandler messageHandler =new UmengMessageHandler(){
				
				@Override
			   public void dealWithCustomMessage(final Context context, final UMessage msg) {
			    // The tracking call runs later in a posted Runnable rather than directly inside
			    // this callback. Because isClickOrDismissed is set to true, the message is
			    // reported as clicked.
			    new Handler().post(new Runnable() {
			    	boolean isClickOrDismissed =true;
			        @Override
			        public void run() {
			        	if(isClickOrDismissed){
			        	//对自定义消息的处理方式，点击或者忽略
			        	UTrack.getInstance(CrashApplication.this.getApplicationContext()).trackMsgClick(msg);
			        	}else{
			        		UTrack.getInstance(CrashApplication.this.getApplicationContext()).trackMsgDismissed(msg);
			        	}
			        }
			   });
			  }
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				Notification mNotification =null;
		            // A custom notification is built only when msg.builder_id is 1. For any other value
		            // this returns null.
		            switch (msg.builder_id)   { 
		            	   case 1:
		                    mNotification = new Notification();
		                    RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
		                    myNotificationView.setTextViewText(R.id.notification_title, msg.title);
		                    myNotificationView.setImageViewBitmap(R.id.notification_large_icon, BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
		                    //使用custom view来显示通知
		                    mNotification.flags=Notification.FLAG_AUTO_CANCEL;
		                    mNotification.contentView = myNotificationView;
		                    break; 
		            }
		           return mNotification; 
			   }
			};
			mPushAgent.setMessageHandler(messageHandler);
			
		  UmengNotificationClickHandler messageService = new UmengNotificationClickHandler(){
			  @Override
			  public void dealWithCustomAction(Context context, UMessage msg) {
				  // An empty or missing msg.custom means the click does nothing.
				  String detailUrl = msg.custom;
				  if (!TextUtils.isEmpty(detailUrl)) {
					  // If MainService is running, the URL opens straight in WelcomeADActivity.
					  // Otherwise it goes through LoadActivity first.
					  if (isServiceRunning()) {
						  Intent webviewIntent = new Intent(context, WelcomeADActivity.class);
						  webviewIntent.putExtra("detailUrl", detailUrl);
						  // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
						  // the Application context rather than from an activity.
						  webviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  startActivity(webviewIntent);
					  }else{
						  Intent splashIntent = new Intent(context, LoadActivity.class);
						  // The URL travels under the "detailUrl" extra in both branches, so both
						  // activities must read that key.
						  splashIntent.putExtra("detailUrl", detailUrl);
						  splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  startActivity(splashIntent);
					  }
				  }
			  }
		  };
		  mPushAgent.setNotificationClickHandler(messageService);
	}

	/**
	 * Returns true when a service whose class name equals MainService's full name is among the up
	 * to 100 running services reported by ActivityManager. An empty list gives false.
	 */
	public boolean isServiceRunning() {
	    // The name is compared as text, so renaming or moving MainService requires updating this
	    // string.
	    final String clname = "gnnt.MEBS.FrameWork.services.MainService";
	    final ActivityManager activityManager = (ActivityManager)this.getSystemService(this.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(100);
	    if (services.size() > 0) {
	        for (int i = 0; i < services.size(); i++) {
	            if (services.get(i).service.getClassName().equals(clname)) {
	                return true;
	            }
	        }
	        return false;
	    }else{
	        return false;
	    }
	}
}
