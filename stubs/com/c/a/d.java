package com.c.a;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the particle effect library's emitter, under the name the app gives it: it keeps
 * its settings and the view it emits from, and draws nothing.
 */
public class d {
	/** The emitter that started last, or null before any did. */
	public static d lastStarted;

	final Activity activity;
	final int maxParticles;
	final int drawableRes;
	final long timeToLive;
	float speedMin, speedMax;
	int angleMin, angleMax;
	float rotationSpeed;
	float acceleration;
	int accelerationAngle;
	View emitter;
	int particlesPerSecond;

	public d(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableRes = drawableRes;
		this.timeToLive = timeToLive;
	}

	/** Speed range and angle range of the particles. */
	public d a(float speedMin, float speedMax, int angleMin, int angleMax) {
		this.speedMin = speedMin;
		this.speedMax = speedMax;
		this.angleMin = angleMin;
		this.angleMax = angleMax;
		return this;
	}

	/** Rotation speed of the particles. */
	public d b(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
		return this;
	}

	/** Acceleration and its angle. */
	public d a(float acceleration, int angle) {
		this.acceleration = acceleration;
		this.accelerationAngle = angle;
		return this;
	}

	/** Starts emitting from the given view. */
	public void a(View emitter, int particlesPerSecond) {
		this.emitter = emitter;
		this.particlesPerSecond = particlesPerSecond;
		lastStarted = this;
	}
}
