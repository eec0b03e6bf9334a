/*
 * Stops every resource owned by a project's linked account by handing each one to a stop handler
 * registered for its resource type. At static init, each StopResourceRetire subtype is
 * instantiated once to read its resource name, and its class is stored in a shared map.
 * stopResources later builds a fresh handler instance for each resource from that map. The stops
 * run through While.all, and the caller's completion fires once every stop has reported back,
 * whatever the outcome.
 */
package org.fenlario.iam2.attribute.project;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.StaticInit;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.retire.StopResourceRetire;
import org.fenlario.utils.BeanUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ResourceStopper {
    static final CLogger logger = Utils.getLogger(ResourceStopper.class);

    /**
     * Maps a resource name to its handler class; only staticInit fills it, so lookups made before
     * static init find nothing.
     */
    private static Map<String, Class> stopResourceRetires = new HashMap<>();

    private static StopResourceRetire newStopResourceRetire(Class clz)  {
        try {
            // Needs a public no-arg constructor; any reflection failure is rethrown as
            // CloudRuntimeException, which during static init aborts registration.
            Constructor con = clz.getConstructor();
            return (StopResourceRetire) con.newInstance();
        } catch (Exception e) {
            throw new CloudRuntimeException(e);
        }
    }

    // registers every StopResourceRetire implementation by the resource name it handles
    @StaticInit
    static void staticInit() {
        BeanUtils.reflections.getSubTypesOf(StopResourceRetire.class).forEach(clz -> {
            StopResourceRetire r = newStopResourceRetire(clz);
            Class old = stopResourceRetires.get(r.getResourceName());
            // Two handlers claiming the same resource name fail startup rather than one silently
            // replacing the other.
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate StopResourceRetire[%s, %s] with resource name[%s]",
                        old, clz, r.getResourceName()));
            }

            stopResourceRetires.put(r.getResourceName(), clz);
        });
    }

    // stops all resources of the project's linked account; failures are only logged
    public void stopResources(IAM2ProjectInventory project, NoErrorCompletion ncompletion) {

        // References whose resource type has no registered handler are skipped below, so
        // unsupported resources are left running.
        List<AccountResourceRefVO> ref = Q.New(AccountResourceRefVO.class).eq(AccountResourceRefVO_.accountUuid, project.getLinkedAccountUuid()).list();

        // Pairs a fresh handler instance with the uuid of the single resource it must stop.
        class Wrap {
            StopResourceRetire retire;
            String uuid;

            Wrap(StopResourceRetire retire, String uuid) {
                this.retire = retire;
                this.uuid = uuid;
            }
        }

        List<Wrap> retires = new ArrayList<>();
        ref.forEach(r -> {
            Class clz = stopResourceRetires.get(r.getResourceType());
            if (clz == null) {
                return;
            }

            StopResourceRetire retire = newStopResourceRetire(clz);
            retires.add(new Wrap(retire, r.getResourceUuid()));
        });

        class StopCompletion extends Completion {
            private final WhileCompletion completion;
            private final Wrap wrap;

            StopCompletion(AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, Wrap wrap) {
                super(backup, backups);
                this.completion = completion;
                this.wrap = wrap;
            }

            @Override
            public void success() {
                completion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Logs the failure and still calls done, so one failed stop neither halts the
                // others nor leaves the loop waiting.
                logger.warn(String.format("failed to stop a resource[uuid:%s], %s", wrap.uuid, errorCode));
                completion.done();
            }
        }

        new While<>(retires).all(((item, completion) -> {
            // The loop's WhileCompletion serves both as the async backup and as the completion
            // this stop signals.
            item.retire.stop(item.uuid, new StopCompletion(completion, new AsyncBackup[0], completion, item));
        })).run(new WhileDoneCompletion(ncompletion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // The collected error list is ignored; the caller is always told done.
                ncompletion.done();
            }
        });
    }
}
