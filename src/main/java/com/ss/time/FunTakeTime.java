/*
 * Times code with a commons-lang3 StopWatch that starts when the object is created, printing split
 * and stop times to standard output. Every method returns early when the watch is null and
 * otherwise passes the call straight to StopWatch. As a result, that class's state rules decide
 * the allowed call order, such as suspend before resume and split before unsplit.
 */
package com.ss.time;

import org.apache.commons.lang3.time.StopWatch;

/**
 * 执行函数花费时间的检测
 */
public class FunTakeTime {

	private StopWatch stopWatch = StopWatch.createStarted();

	/**
	 * 停止
	 */
	public void stop() {
		if (null == stopWatch) {
			return;
		}
		stopWatch.stop();
		System.out.println("stop takeTime:" + stopWatch.getTime());
	}

	/**
	 * 暂停
	 */
	public void suspend() {
		if (null == stopWatch) {
			return;
		}
		stopWatch.suspend();
	}

	/**
	 * 继续计时
	 */
	public void resume() {
		if (null == stopWatch) {
			return;
		}
		stopWatch.resume();
	}

	/**
	 * 以数字为标记记录子目标
	 *
	 * @param tag 标记
	 */
	public void tag(int tag) {
		tag(Integer.toString(tag));
	}

	/**
	 * 计录子目标
	 *
	 * @param tag 目标
	 */
	public void tag(String tag) {
		if (null == stopWatch) {
			return;
		}
		// split records the time from start to now, which getSplitTime then reads.
		stopWatch.split();
		System.out.println("tag:" + tag + ",takeTime:" + stopWatch.getSplitTime());
	}

	/**
	 * 删除子目标
	 */
	public void untag() {
		if (null == stopWatch) {
			return;
		}
		stopWatch.unsplit();
	}

	/**
	 * 重置，并从0重新开始计时
	 */
	public void reset() {
		if (null == stopWatch) {
			return;
		}
		stopWatch.reset();
		// Restarting right after reset lets the same object time a new run from zero.
		stopWatch.start();
	}

	public String getMessage() {
		if (null == stopWatch) {
			return null;
		}
		return stopWatch.getMessage();
	}

	public Long getTime() {
		if (null == stopWatch) {
			return null;
		}
		return stopWatch.getTime();
	}

	public Long getStopTime() {
		if (null == stopWatch) {
			return null;
		}
		// Stopping first, which also prints the total, keeps an already stopped watch from being
		// stopped twice.
		if (!stopWatch.isStopped()) {
			stop();
		}
		return stopWatch.getStopTime();
	}

	public Long getNanoTime() {
		if (null == stopWatch) {
			return null;
		}
		return stopWatch.getNanoTime();
	}

	public Long getTagNanoTime() {
		if (null == stopWatch) {
			return null;
		}
		return stopWatch.getSplitNanoTime();
	}
}
