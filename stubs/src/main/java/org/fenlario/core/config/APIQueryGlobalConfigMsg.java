// Stand-in for the host: API query of global configs.
package org.fenlario.core.config;

import org.fenlario.header.query.APIQueryMessage;

public class APIQueryGlobalConfigMsg extends APIQueryMessage {
}
