/*
 * Keeps the last size ints pushed in a ring buffer with a running sum, so GetMean averages them in
 * constant time. The array has one spare slot, which tells a full ring apart from an empty one.
 */
package com.velveria.PinballGame;

public class CircularQueue {
	private final int MAX_SIZE = 1000;
	private int data[];
	private int length = 0;
	private int size = 0;
	private int front = 0;
	private int rear = 0;
	private int sum = 0;
	private final float DEFAULT = 60.0f;

	
	/**
	 * 初始化队列, 队列大小是size
	 * @param size 队列大小
	 */
	public CircularQueue(int size) {
		this.size = size;
		if(this.size <= MAX_SIZE)
			data = new int[this.size + 1];
	}
	
	/**
	 * 将数据fps放入队列尾部, 如果队列已满, 则循环放入, 顶替掉头部的元素
	 * @param fps
	 */
	public void PushData(int fps) {
		if( isQueueFull() ) {
			// When full, the oldest value at front is taken out of the sum before its slot is
			// reused, so sum always covers exactly size values.
			sum = sum + fps - data[front];
			data[rear] = fps;
			
			// Adding size + 1 leaves the result unchanged mod size + 1. For example, with size 3
			// and storage 4, a full ring with front 0 and rear 3 writes data[3], then moves front
			// to 1 and rear to 0.
			front = ( front + 1 + size + 1 ) % (size + 1);
			rear = ( rear + 1 + size + 1 ) % (size + 1);
		}else {
			sum += fps;
			data[rear] = fps;
			
			rear = ( rear + 1 + size + 1 ) % (size + 1);
			
			length++;
		}
	}
	
	/**
	 * 得到队列的平均值
	 */
	public float GetMean() {
		// Returns 60 when nothing has been pushed, divides by size once full, and otherwise
		// divides by the count pushed so far.
		return isQueueEmpty()?DEFAULT:(isQueueFull()?(float)sum/size:(float)sum/length);
	}
	
	public int GetSum() {
		return sum;
	}
	
	public int GetFront() {
		return front;
	}

	public int GetRear() {
		return rear;
	}
	
	public boolean isQueueFull() {
		// The ring is full when rear is exactly size slots ahead of front, modulo size + 1.
		return ( size == (rear - front + size + 1) % (size+1) );
	}
	public boolean isQueueEmpty() {
		return ( front == rear );
	}
}
