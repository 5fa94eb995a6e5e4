package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the particle effect library's emitter: it keeps its settings and the view it
 * emits from, and draws nothing.
 */
public class ParticleSystem {
	/** The emitter that started last, or null before any did. */
	public static ParticleSystem lastStarted;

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

	public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableRes = drawableRes;
		this.timeToLive = timeToLive;
	}

	/** Speed range and angle range of the particles. */
	public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int angleMin, int angleMax) {
		this.speedMin = speedMin;
		this.speedMax = speedMax;
		this.angleMin = angleMin;
		this.angleMax = angleMax;
		return this;
	}

	/** Rotation speed of the particles. */
	public ParticleSystem setRotationSpeed(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
		return this;
	}

	/** Acceleration and its angle. */
	public ParticleSystem setAcceleration(float acceleration, int angle) {
		this.acceleration = acceleration;
		this.accelerationAngle = angle;
		return this;
	}

	/** Starts emitting from the given view. */
	public void emit(View emitter, int particlesPerSecond) {
		this.emitter = emitter;
		this.particlesPerSecond = particlesPerSecond;
		// Leonids itself keeps no such static record, and its emit starts drawing particles over
		// the activity.
		lastStarted = this;
	}
}
