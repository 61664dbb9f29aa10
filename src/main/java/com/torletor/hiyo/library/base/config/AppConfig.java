/*
 * Enum singleton that initialises shared utilities and owns one lazily built IoScheduler with 6
 * core and 10 maximum threads. closeExecutor shuts it down and clears it, after which getExecutor
 * builds a fresh one.
 */
package com.torletor.hiyo.library.base.config;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import core.CoreManager;
import core.CoreThreadFactory;

import scheduler.IoScheduler;

import toast.ToastUtils;

/**
 * <p>AppConfig</p>
 * 配置 context util 线程池
 */
public enum AppConfig {
	INSTANCE;
	//线程池
	private IoScheduler executor;
	//初始化
	private void initExecutor() {
		// The null check makes repeated calls from initConfig and getExecutor reuse one scheduler.
		if (executor == null) {
			executor = IoScheduler.Builder.corePoolSize(6)
					.maxPoolSize(10)
					.threadFactory(new CoreThreadFactory())
					.build();
		}
	}
    //关闭线程
	public void closeExecutor(){
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
	}

	public IoScheduler getExecutor(){
		initExecutor();
		return executor;
	}

	public void initConfig(Application application){
		//util
		Utils.init(application);
		//线程池
		initExecutor();
		//Toast
		ToastUtils.init(application);
		CoreManager.getInstance().init(application);
	}
}
