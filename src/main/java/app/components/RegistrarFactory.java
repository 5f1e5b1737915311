/*
 * Component factory that calls one registrar entry point with the component container, choosing it
 * by an integer type that is fixed at construction.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class RegistrarFactory implements ComponentFactory<Object> {
  public final int type;

  public RegistrarFactory(int i) {
    this.type = i;
  }

  @Override
  public Object create(ComponentContainer container) {
    // Only 0 to 3 have their own cases; any other value, such as 4 or -1, takes the default
    // branch.
    switch (this.type) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        return ExecutorsRegistrar.a(container);
      case 2:
        return ExecutorsRegistrar.e(container);
      case 3:
        return FirebaseInstallationsRegistrar.a(container);
      default:
        return FirebaseMessagingRegistrar.a(container);
    }
  }
}
