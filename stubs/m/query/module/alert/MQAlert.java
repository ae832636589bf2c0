// Stand-in for MQuery's MQAlert: the dialog button callback type.
package m.query.module.alert;

public class MQAlert {

    public interface MQOnClickListener {
        void onClick();
    }
}
