/*
 * Shows a three-page intro slider that advances on its own, with sign-in and sign-up buttons that
 * open LoginActivity. onCreate reads the launch extras, builds the pager, starts a five-second
 * progress bar and schedules SwitchPageTask through a static Timer shared by every instance of the
 * class. The timer task moves to the UI thread to step currentPage. The page-change listener keeps
 * currentPage and the three indicator buttons matched to the shown page, whether a timer step or a
 * swipe changed it. Sign-in, sign-up, back and destroy all cancel the timer, so no task keeps
 * paging a finished screen.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ViewPagerAdapter;
import com.pelvonix.ExpressTruckTax.utility.FixedSpeedScroller;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerStyle1Activity extends FragmentActivity implements View.OnClickListener
{

	private Button _btn1;
	private Button _btn2;
	private Button _btn3;

	private ViewPagerAdapter _adapter;
		
	private ViewPager _mViewPager;
	private LinearLayout bannerLayout;
	private TextView bannerText;
	
	/**
	 * Static, so one Timer serves every instance of the class; SwitchPage cancels it and builds a
	 * new one, because a cancelled Timer cannot schedule again.
	 */
	static Timer timer = new Timer();
	Button button1_signin;
	Button button2_signup;
	ImageView imageView_logo;
	NetworkChangeReceiver receiver;
	/**
	 * Index of the page shown last; SwitchPageTask and onPageSelected change it.
	 */
	int currentPage=0;
	private ProgressBar progress_bar;
	@Override
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.viewpagerlayout);

		// Extras are read before setUpView so StartUpFooterText already holds its value when it is
		// copied into bannerText; without extras it keeps its empty default.
		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			IsStartUpPopup= extras.getBoolean("IsStartUpPopup");
			StartUpFooterText= extras.getString("StartUpFooterText");
			StartUpPopupPhoneURL= extras.getString("StartUpPopupPhoneURL");
			StartUpPopupTabURL= extras.getString("StartUpPopupTabURL");
			BitMapByteArray = extras.getByteArray("BitMapByteArray");
			
        }

		// If any step in setUpView throws, for example the reflective field lookup, the exception
		// is only printed and setProgressBar is skipped, while the steps after this block still
		// run.
		try {
			setUpView();
			setProgressBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setTab();
		SwitchPage(3);
		// An empty listener still makes the banner clickable, so taps on it are consumed and do
		// nothing.
		bannerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	
	}

	private void setProgressBar() {
		// A one-element array lets the anonymous timer callbacks change the count, since a
		// captured local must be effectively final.
		final int[] progressCount = {0};
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		progress_bar.setProgress(progressCount[0]);
		// Runs 5000 ms with a tick every 1000 ms; each tick adds 20 percent, e.g. the third tick
		// sets 3 * 100 / 5 = 60, and onFinish forces 100 whatever count the ticks reached.
		CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				Log.v("Log_tag", "Tick of Progress" + progressCount[0] + millisUntilFinished);
				progressCount[0]++;
				progress_bar.setProgress((progressCount[0] * 100)/ (5));

			}

			@Override
			public void onFinish() {
				progressCount[0]++;
				progress_bar.setProgress(100);
			}
		};

		countDownTimer.start();
	}


	public void SwitchPage(int delay)
	{
		if (timer != null)
		{
			timer.cancel();
		}
		timer = new Timer();
		// The first switch comes after 10000 ms, then every 2000 * delay ms; onCreate passes 3, so
		// pages change every 6000 ms.
		timer.schedule(new SwitchPageTask(), 10000, 2000 * delay);
		
	}
	class SwitchPageTask extends TimerTask
	{

		@Override
		public void run()
		{
			// A TimerTask runs on the Timer's background thread, so the pager is changed only
			// inside this UI-thread runnable.
			runOnUiThread(new Runnable() {
				@Override
				public void run() 
				{
					
					// With 3 pages the sequence is 1, 2, then 0.
					if (currentPage < _adapter.getCount() - 1)
					{
		                currentPage++;		                
						_mViewPager.setCurrentItem(currentPage);
					} 
					else 
					{
						currentPage=0;
						_mViewPager.setCurrentItem(currentPage);
						
					}
				
				}
			});
		}		
	}	
	
	/**
	 * Launch extras kept so onClick can pass them on to LoginActivity; StartUpFooterText also
	 * fills the banner.
	 */
	boolean IsStartUpPopup;
	String StartUpFooterText="";
	String StartUpPopupPhoneURL;
	String StartUpPopupTabURL;
	byte[] BitMapByteArray;	
	
	private void setUpView() throws Exception
	{
		button1_signin=(Button) findViewById(R.id.button1_signin);
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		button1_signin.setOnClickListener(this);
		button2_signup=(Button) findViewById(R.id.button2_signup);
		button2_signup.setOnClickListener(this);	

		_mViewPager = (ViewPager) findViewById(R.id.viewPager);
		_adapter = new ViewPagerAdapter(getApplicationContext(),getSupportFragmentManager());
		_mViewPager.setAdapter(_adapter);
		// Page 0 matches the indicator state that initButton sets below.
		_mViewPager.setCurrentItem(0);
			
		bannerLayout=(LinearLayout) findViewById(R.id.bannerLayout);
		bannerText=(TextView) findViewById(R.id.bannerText);
		initButton();
		
		// Swap the pager's scroller via reflection to control the page transition speed
		Field mScroller; 
		// getDeclaredField throws NoSuchFieldException if ViewPager has no such field; that ends
		// setUpView here, so the pager keeps its default scroller and the logo and banner text are
		// never set.
		mScroller = ViewPager.class.getDeclaredField("mScroller");
		mScroller.setAccessible(true);
		FixedSpeedScroller scroller = new FixedSpeedScroller(_mViewPager.getContext());
		
		imageView_logo=(ImageView) findViewById(R.id.imageView_logo);
		mScroller.set(_mViewPager, scroller);
		imageView_logo.setBackgroundResource(R.drawable.ettlogo);
		bannerLayout.setVisibility(View.VISIBLE);
		bannerText.setText(StartUpFooterText);
	}

	private void setTab()
	{
		_mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int viewPagerPageNumber)
			{
				// Storing the selected page means the next timer step continues from a page the
				// user swiped to, not from the timer's last page.
				currentPage = viewPagerPageNumber;
				btnAction(viewPagerPageNumber);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			public void onPageScrollStateChanged(int arg0)
			{

			}

		});
	}

	private void btnAction(int viewPagerPageNumber)
	{
		// The selected page's indicator grows to 40 with its number as text, and the other two
		// shrink to 20 with no text; an index outside 0 to 2 leaves all three unchanged.
		switch (viewPagerPageNumber)
		{
		case 0:
			setButton(_btn1, "1", 40, 40, R.drawable.activeslider);
			setButton(_btn2, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn3, "", 20, 20, R.drawable.inactiveslider);
			break;

		case 1:
			setButton(_btn1, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn2, "2", 40, 40, R.drawable.activeslider);
			setButton(_btn3, "", 20, 20, R.drawable.inactiveslider);
			break;
		case 2:
			setButton(_btn1, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn2, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn3, "3", 40, 40, R.drawable.activeslider);
			break;

		}
	}

	private void initButton() 
	{
		_btn1 = (Button) findViewById(R.id.btn1);
		_btn2 = (Button) findViewById(R.id.btn2);
		_btn3 = (Button) findViewById(R.id.btn3);

		setButton(_btn1, "1", 40, 40, R.drawable.activeslider);
		setButton(_btn2, "", 20, 20, R.drawable.inactiveslider);
		setButton(_btn3, "", 20, 20, R.drawable.inactiveslider);
	}
	
	/**
	 * setWidth and setHeight take pixels; setTextSize with one argument takes scaled pixels.
	 */
	private void setButton(Button btn, String txt, int height, int widht,
			int resImg)
	{
		btn.setWidth(widht);
		btn.setHeight(height);
		btn.setText(txt);
		btn.setTextSize(8);
		btn.setBackgroundResource(resImg);
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = null;
		switch (view.getId())
		{
		case R.id.button1_signin:
				if (timer != null)
				{
					timer.cancel();
				}
				// The extras received at launch go on to LoginActivity, plus which button was
				// pressed; finish removes this screen so Back does not return to it.
				intent=new Intent(this, LoginActivity.class);
				intent.putExtra("id_value","Sign In");
				intent.putExtra("IsStartUpPopup", IsStartUpPopup);
				intent.putExtra("StartUpPopupPhoneURL",StartUpPopupPhoneURL);
				intent.putExtra("StartUpPopupTabURL",StartUpPopupTabURL);
				intent.putExtra("BitMapByteArray",BitMapByteArray);
				startActivity(intent);	
				finish();	
			break;	
			
		case R.id.button2_signup:

				if (timer != null)
				{
					timer.cancel();
					// This branch starts LoginActivity only while timer is non-null; timer is set
					// when the class loads and by SwitchPage, and nothing in this class clears it.
					intent=new Intent(this, LoginActivity.class);
					intent.putExtra("id_value","Sign Up");
					intent.putExtra("IsStartUpPopup", IsStartUpPopup);
					intent.putExtra("StartUpPopupPhoneURL",StartUpPopupPhoneURL);
					intent.putExtra("StartUpPopupTabURL",StartUpPopupTabURL);
					intent.putExtra("BitMapByteArray",BitMapByteArray);
					startActivity(intent);					
					finish();
				}
			break;
		}
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		if (timer != null)
		{
			timer.cancel();
		}
		finish();

	}
	
	/**
	 * A receiver is registered on the first pause and kept in the field; onDestroy
	 * unregisters the receiver held there.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (receiver == null)
		{
			receiver = new NetworkChangeReceiver();
			registerReceiver(receiver, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling here stops SwitchPageTask from posting page changes to a destroyed pager.
		if (timer != null)
		{
			timer.cancel();
		}
		if (receiver != null)
		{
			unregisterReceiver(receiver);
		}
	}
}
