// Stand-in for the host: a component that receives messages from the bus under its id.
package org.fenlario.header;

import org.fenlario.header.message.Message;

public interface Service extends Component {
    void handleMessage(Message msg);

    String getId();
}
