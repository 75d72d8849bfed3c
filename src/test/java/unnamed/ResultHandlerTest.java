/*
 * handle must accept a ResultRecord without throwing and fail with ClassCastException for any
 * other object.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultHandlerTest {
    private final ResultHandler handler = new ResultHandler(new ResultListener(), new SignalsRecorder(), new EventLogger());

    @Test
    public void takesAResultRecord() {
        handler.handle(new ResultRecord());
    }

    @Test(expected = ClassCastException.class)
    public void rejectsAnythingElse() {
        handler.handle("not a record");
    }
}
