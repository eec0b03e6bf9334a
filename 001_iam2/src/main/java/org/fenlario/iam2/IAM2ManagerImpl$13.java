/*
 * Creates a project and its related records inside one SQL batch, returning the project row.
 * scripts() persists the project and creates an account named after it. It then links project and
 * account, shares the project with that account, clones any requested roles onto it, and
 * optionally links an organization. The constructor builds a join point and may run Spring's bean
 * configurer once construction finishes.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountType;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.identity.Account;

class IAM2ManagerImpl$13 extends SQLBatchWithReturn<IAM2ProjectVO> {
	private final APICreateIAM2ProjectMsg val$msg;

	final IAM2ManagerImpl this$0;

	private static /**synthetic*/ JoinPoint.StaticPart ajc$tjp_0;

	/**
	 * Builds the constructor's static join point once, from the static initializer, so each
	 * constructor call can reuse it.
	 */
	private static final /**synthetic*/ void ajc$preClinit() {
		Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$13.class);
		ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ManagerImpl$13", "org.fenlario.iam2.IAM2ManagerImpl:org.fenlario.iam2.api.APICreateIAM2ProjectMsg", "arg0:arg1", ""), 756);
	}

	@Override
	protected IAM2ProjectVO scripts() {
		IAM2ProjectVO vo = new IAM2ProjectVO();
		// The caller's resource uuid is used when present; a null one is replaced by a fresh
		// Platform uuid.
		vo.setUuid(this.val$msg.getResourceUuid() == null ? Platform.getUuid() : this.val$msg.getResourceUuid());
		vo.setName(this.val$msg.getName());
		vo.setDescription(this.val$msg.getDescription());
		vo.setAccountUuid(this.val$msg.getSession().getAccountUuid());
		vo.setState(ProjectState.Enabled);
		persist(vo);
		// The flush writes the project row out before Account.create runs and before the rows that
		// reference its uuid are persisted.
		flush();
		// The account shares the project's name. Its password is "not-used-" followed by a random
		// uuid, not taken from the message, and its quota comes from the request.
		AccountInventory account = Account.create(Account.AccountBuilder.New().name(vo.getName()).description(String.format("account for project %s", vo.getName())).password(String.format("not-used-%s", Platform.getUuid())).type(AccountType.Normal).quota(this.val$msg.getQuota()).build());
		IAM2ProjectAccountRefVO ref = new IAM2ProjectAccountRefVO();
		ref.setAccountUuid(account.getUuid());
		ref.setProjectUuid(vo.getUuid());
		persist(ref);
		// Records the project, typed by its simple class name, as shared from a fixed owner
		// account uuid to the new account with permission 2.
		SharedResourceVO sh = new SharedResourceVO();
		sh.setResourceUuid(vo.getUuid());
		sh.setOwnerAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
		sh.setReceiverAccountUuid(account.getUuid());
		sh.setResourceType(IAM2ProjectVO.class.getSimpleName());
		sh.setPermission(2);
		persist(sh);
		// A null role list skips cloning. Otherwise each listed role uuid is cloned for the new
		// account, and an empty list clones nothing.
		if (this.val$msg.getRoleUuids() != null) {
			this.val$msg.getRoleUuids().forEach(roleUuid -> new CloneRole().cloneRole(account.getUuid(), roleUuid));
		}
		// The organization link is created only when the message names an organization.
		if (this.val$msg.getOrganizationUuid() != null) {
			IAM2OrganizationProjectRefVO refVO = new IAM2OrganizationProjectRefVO();
			refVO.setOrganizationUuid(this.val$msg.getOrganizationUuid());
			refVO.setProjectUuid(vo.getUuid());
			persist(refVO);
		}
		// Returns the result of reload(vo) rather than the in-memory object built above.
		return (IAM2ProjectVO) reload(vo);
	}

	IAM2ManagerImpl$13(IAM2ManagerImpl impl, APICreateIAM2ProjectMsg msg) {
		this.this$0 = impl;
		this.val$msg = msg;
		JoinPoint join = Factory.makeJP(ajc$tjp_0, this, this, impl, msg);
		// The configurer's injection runs only when both guard checks pass, the one on the
		// Configurable annotation and the one on the join point.
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(join)) {
			AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	static {
		ajc$preClinit();
	}
}
