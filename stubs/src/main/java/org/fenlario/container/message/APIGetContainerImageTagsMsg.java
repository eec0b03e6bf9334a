// Stand-in for the host: API to list the tags of an image of a container management endpoint through the providers.
package org.fenlario.container.message;

import org.fenlario.header.message.APIParam;

public class APIGetContainerImageTagsMsg extends APIGetContainerImagesMsg {
    @APIParam
    private String imageName;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
