/* Stand-in for Google Maps' GoogleMap (the real library can't be had here).
 * No tiles: it keeps the markers and the camera, and its fragment's view draws the markers.
 * animateCamera lands at once.
 * The camera-change listener hears every camera move, right after it, on the calling thread. */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnMarkerClickListener {
		/** True when the tap was handled; false lets the map centre on the marker and open its info window. */
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {
		/** Called with the point of the map that was tapped (where no marker or info window was). */
		void onMapClick(LatLng point);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	final List<Marker> markers = new ArrayList<>();
	/** The marker whose info window is open, or null. */
	Marker infoWindowMarker;
	View view;

	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
	private final UiSettings uiSettings = new UiSettings();
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		redraw();
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.applyTo(camera);
		redraw();
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
		}
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public void clear() {
		markers.clear();
		infoWindowMarker = null;
		redraw();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** The camera as it is now, on the map's view size (the screen's size until the view is laid out). */
	public Projection getProjection() {
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			return new Projection(camera, view.getWidth(), view.getHeight());
		}
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return new Projection(camera, metrics.widthPixels, metrics.heightPixels);
	}

	/** A tap on the map's view: an open info window first, then the top marker, else the map itself. */
	void onTap(Marker infoWindowHit, Marker markerHit, float x, float y) {
		if (infoWindowHit != null) {
			if (infoWindowClickListener != null) {
				infoWindowClickListener.onInfoWindowClick(infoWindowHit);
			}
		} else if (markerHit != null) {
			if (markerClickListener == null || !markerClickListener.onMarkerClick(markerHit)) {
				infoWindowMarker = markerHit.getTitle() != null ? markerHit : null;
				moveCamera(CameraUpdateFactory.newLatLng(markerHit.getPosition()));
			}
		} else {
			infoWindowMarker = null;
			redraw();
			if (mapClickListener != null) {
				mapClickListener.onMapClick(getProjection().fromScreenLocation(x, y));
			}
		}
	}

	private void redraw() {
		if (view != null) {
			view.invalidate();
		}
	}
}
