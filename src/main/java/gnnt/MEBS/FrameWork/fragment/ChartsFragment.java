/*
 * Polls a ranking query for one model ID every three seconds on a background thread and shows each
 * result in a grid. The model ID comes from the arguments that newInstance sets. onCreateView
 * starts the polling thread, and the lifecycle callbacks pause, resume and stop it through
 * volatile flags. Each finished pass posts a message to uiHandler, which hands the latest list to
 * the grid adapter.
 */
package gnnt.MEBS.FrameWork.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.request.ElectronicHQRequestVO;
import gnnt.MEBS.FrameWork.VO.response.ElectronicHQResponseVO;
import gnnt.MEBS.FrameWork.VO.response.ElectronicHQResponseVO.ElectronicHQ;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.adapter.RankGridAdapter;
import gnnt.MEBS.FrameWork.ui.NoScrollGridView;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.ArrayList;
import java.util.List;

public class ChartsFragment extends BaseFragment {
	public static final String 	MODEL_ID_KEY	= "modelID";
	// query condition
	private int modelID = 1;
	private CommodityQueryThread queryThread;
	private NoScrollGridView rankGridView;
	private RankGridAdapter rankAdapter;

	private List<ElectronicHQ> hqList = new ArrayList<ElectronicHQ>();
	/**
	 * Runs on the thread the handler was created with and passes whatever hqList holds at that
	 * moment, so after a failed query the previous list is shown again.
	 */
	private Handler uiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			rankAdapter.setRankData(hqList, modelID);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate, so the fragment needs arguments holding
		// MODEL_ID_KEY, as newInstance provides; without arguments getArguments() returns null and
		// this line throws.
		modelID 		= getArguments().getInt(MODEL_ID_KEY);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view	=	inflater.inflate(R.layout.fragment_charts, container, false);
		
		rankGridView		=	(NoScrollGridView) view.findViewById(R.id.rank_NoScrollGV);
		rankAdapter			=	new RankGridAdapter((MainActivity)getActivity(), rankGridView);
		rankGridView.setAdapter(rankAdapter);
		// Each time this view is built, a new polling thread starts in place of the previous one.
		// It runs until stopQuery is called.
		if (queryThread != null) {
			queryThread.stopQuery();
		}
		queryThread			=	new CommodityQueryThread();
		queryThread		.	start();
		return view;
	}
	
	public static ChartsFragment newInstance(int modelID){
		Bundle bundle			=	new Bundle();
		bundle		.	putInt(MODEL_ID_KEY, modelID);
		ChartsFragment fragment	= new ChartsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Asks for 5 levels for the current model; for example, modelID 2 sends T "2" and N "5".
	 * hqList is replaced only when a response arrives with return code 0; otherwise it keeps its
	 * old contents.
	 */
	private void loadElectronicHQ(){
		ElectronicHQRequestVO requestVO = new ElectronicHQRequestVO();
		requestVO.setT(String.valueOf(modelID));
		requestVO.setN(String.valueOf(5)); // 查询5档
		ElectronicHQResponseVO responseVO = (ElectronicHQResponseVO) AppSession.getInstance().getHttpCommunicate().getResponseVO(requestVO);
		if (responseVO != null) {
			if (responseVO.getResult() != null && responseVO.getResult().getRetCode() == 0) {
				hqList = responseVO.getResultList().getElectronicHQList();
			}
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {// 不在最前端显示
			if (queryThread != null) {
				queryThread.pause(); // 暂停
			}
		} else {// 重新显示到最前端
			if (queryThread != null) {
				queryThread.resumeQuery();// 启动
			}
		}
		
		super.onHiddenChanged(hidden);
	}
	
	/**
	 * Pairs with onStart, which clears the pause flag when the fragment starts again.
	 */
	@Override
	public void onPause() {
		if (queryThread != null) {
			queryThread.pause(); // 暂停
		}
		super.onPause();
	}
	
	@Override
	public void onStart() {
		if (queryThread != null) {
			queryThread.resumeQuery();
		}
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (queryThread != null) {
			queryThread.stopQuery();
		}
	}

	private class CommodityQueryThread extends Thread {
		/**
		 * These flags are volatile because the UI thread sets them while the polling thread reads
		 * them.
		 */
		private volatile boolean stopped = false;
		private volatile boolean paused = false;

		public void pause() {
			paused = true;
		}

		public void resumeQuery() {
			paused = false;
		}

		/**
		 * Interrupting wakes the thread from its three-second sleep, so it sees stopped at once
		 * rather than after the sleep ends.
		 */
		public void stopQuery() {
			GnntLog.d(tag, "stop CommodityDataQuery");
			stopped = true;
			paused = true;
			try {
				this.interrupt();
			} catch (Exception e) {
			}
		}

		@Override
		public void run() {
			while (!stopped) {
				try {
					// While paused, the thread still wakes every three seconds but sends no
					// request and no message.
					if (!paused){
						loadElectronicHQ();
						Message msg =	uiHandler.obtainMessage();
						msg.what 	=	modelID;
						uiHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (e.getMessage() != null) {
                        GnntLog.e(tag, e.getMessage());
                    }
				}finally{
					// Sleeping in finally keeps the three-second gap even after a failed request.
					// An interrupt ends the sleep early, and the loop then checks stopped again.
					try {
						Thread.sleep(3*1000);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}
	
}
