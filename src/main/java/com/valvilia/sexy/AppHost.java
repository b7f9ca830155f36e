/*
 * Forms a tree of lifecycle receivers in which each host forwards activity lifecycle calls,
 * activity results and back presses to its children in list order, recursing down the tree.
 * AppInit and onCreate also record the activity and clear the first-time flags before passing the
 * call on. A child added after its parent has an activity catches up at once through AppInit,
 * onCreate, onStart and onResume.
 */
package com.valvilia.sexy;

import android.content.Intent;

import java.util.ArrayList;

public class AppHost {
	public ArrayList<AppHost> mChildren;
	public SexyActivity mActivity;
	public boolean mFirstAppInit = true;
	public boolean mFirstCreate = true;
	
	public static final boolean LOG_DETAIL = false;
	
	public void ClearChildren()
	{
		mChildren = null;
	}
	
	public int GetNumChildren()
	{
		if(mChildren == null)
			return 0;
		else
			return mChildren.size();		
	}
	
	/**
	 * Drops any existing children and starts a fresh one-element list holding only iChild; the
	 * dropped children receive no callbacks.
	 */
	public void SetChild(AppHost iChild)
	{
		mChildren = new ArrayList<AppHost>(1);
		AddChild(iChild);
	}
	
	public void AddChild(AppHost iChild)
	{	
		if(mChildren == null)
			mChildren = new ArrayList<AppHost>();
	
		// contains uses equals, so a child already in the list is neither added again nor sent the
		// catch-up calls a second time.
		if(!mChildren.contains(iChild))
		{
			mChildren.add(iChild);
			
			//Don't call callbacks unless already initialized
			if(mActivity != iChild.mActivity && mActivity != null)
			{				
				iChild.AppInit(mActivity);
				iChild.onCreate(mActivity);
				iChild.onStart();
				iChild.onResume();
			}
		}
	}
	
	public void AppInit(SexyActivity sexyActivity)
	{	
		mActivity = sexyActivity;
		mFirstAppInit = false;
		
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.AppInit(sexyActivity);
	}
	
	public void onCreate(SexyActivity sexyActivity)
	{		
		mActivity = sexyActivity;
		mFirstCreate = false;
		
		if(mChildren != null)
			for(AppHost iChild : mChildren)
			{
				iChild.onCreate(sexyActivity);
			}
	}
	
	public void onStart()
	{
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.onStart();
	}
	
	public void onResume()
	{
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.onResume();
	}
	
	public void onPause()
	{
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.onPause();
	}
	
	public void onStop()
	{		
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.onStop();
	}
	
	public void onDestroy()
	{
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.onDestroy();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent iData)
	{	
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				iChild.onActivityResult(requestCode, resultCode, iData);
	}
	
	/**
	 * Every child is asked, even after one has returned true, so each one sees the press; the
	 * result is true if any child handled it.
	 */
	public boolean onBackPressed()
	{
		boolean handled = false;
		if(mChildren != null)
			for(AppHost iChild : mChildren)
				if(iChild.onBackPressed())
					handled = true;
				
		return handled;
	}
}
