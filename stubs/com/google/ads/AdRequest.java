package com.google.ads;

/**
 * Stand-in for the ads SDK's AdRequest: no ad service is reached from this build.
 */
public class AdRequest {

	public enum Gender {
		FEMALE
	}

	Gender gender;

	public void setGender(Gender gender) {
		this.gender = gender;
	}
}
