package jp.co.velralio.advop.legacy;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host configuration (robolectric.properties): the platform's rule for implicit service Intents,
 * which are refused only from targetSdk 21 on. Robolectric refuses them whatever the target.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ImplicitServiceIntentShadow extends ShadowContextImpl {
	@RealObject
	private android.content.Context realContext;

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		if (service.getComponent() == null && service.getPackage() == null
				&& realContext.getApplicationInfo().targetSdkVersion >= 21) {
			throw new IllegalArgumentException("Service Intent must be explicit: " + service);
		}
	}
}
