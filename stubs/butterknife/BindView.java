/*
 * Stand-in for ButterKnife 8's @BindView, which ButterKnife 7.0.1 (the version this app binds with)
 * lacks. It only marks a field: the hand-written X$$ViewBinder classes do the binding.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
