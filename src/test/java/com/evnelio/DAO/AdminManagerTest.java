/*
 * Exercises RoleManagerDAO and UserManagerDAO against the database. The helpers insert a role or
 * user and read it back, so the objects carry their stored ids. The tests cover parent links
 * between roles, role membership seen from both sides, and login checks. They also check that
 * updating a role's users or parent leaves other links alone, and that the SQL row filter is built
 * from a user's role hierarchy.
 */
package com.evnelio.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.ZalleLio.Db;
import com.ZalleLio.gen.ReportFieldInfo;
import com.evnelio.adminmanager.Folder;
import com.evnelio.adminmanager.Role;
import com.evnelio.adminmanager.User;

/** Roles with their parents and users, users with their roles and login, and the per-role row filter. */
public class AdminManagerTest {

	/**
	 * The role code doubles as its name; the id is fetched back through getRoleId(role) after the
	 * insert and set on the object together with the code.
	 */
	private static Role addRole(String code, Role parent) throws Exception {
		Role role = new Role();
		role.setName(code);
		role.setDescription(code + " role");
		role.setParent(parent);
		new RoleManagerDAO().insertRole(role);
		role.setRoleId(new RoleManagerDAO().getRoleId(role));
		role.setRoleCode(code);
		return role;
	}

	/**
	 * The password is the login plus "pw" and the home folder is "HOME_" plus the login. The role
	 * goes into both the roles and selectedRoles maps under its name. The user is then reloaded
	 * from getUsers() by login, so the caller gets the stored id.
	 */
	private static User addUser(String login, Role role) {
		User user = new User();
		user.setName(login);
		user.setPassword(login + "pw");
		user.setEmail(login + "@example.org");
		user.setDescription("Test user");
		Folder folder = new Folder();
		folder.setName("HOME_" + login);
		user.setHomeFolder(folder);
		user.getRoles().put(role.getName(), role);
		user.getSelectedRoles().put(role.getName(), role);
		new UserManagerDAO().insertUser(user);
		return (User) new UserManagerDAO().getUsers().get(login);
	}

	@Test
	public void rolesAndUsersAreAdministered() throws Exception {
		Role zone = addRole("zone:MANAGED", null);
		Role branch = addRole("branch:MANAGED", zone);
		assertEquals("zone:MANAGED", new RoleManagerDAO().getRole(branch.getRoleId()).getParent().getName());
		assertTrue(new RoleManagerDAO().getRoles().containsKey(branch.getRoleId()));

		User user = addUser("manageduser", branch);
		assertEquals("HOME_manageduser", user.getHomeFolder().getName());
		assertTrue(new UserManagerDAO().getRoles(user).containsKey("branch:MANAGED"));
		assertTrue(new RoleManagerDAO().getUsers(branch.getRoleId()).containsKey("manageduser"));

		User login = new User();
		login.setName("manageduser");
		login.setPassword("manageduserpw");
		// Besides returning true, a successful checkLogin fills in the user id, which must match
		// the stored user.
		assertTrue(new UserManagerDAO().checkLogin(login));
		assertEquals(user.getUserId(), login.getUserId());
		login.setPassword("wrong");
		assertFalse(new UserManagerDAO().checkLogin(login));

		assertTrue(new UserManagerDAO().deleteUser(user.getUserId()));
		assertNull(new UserManagerDAO().getUsers().get("manageduser"));
		// The user is deleted first; once the role is deleted, getRole returns null for its id.
		assertTrue(new RoleManagerDAO().deleteRole(branch.getRoleId()));
		assertNull(new RoleManagerDAO().getRole(branch.getRoleId()));
	}

	@Test
	public void givingARoleAgainKeepsItsOtherUsers() throws Exception {
		Role role = addRole("desg:CLERK", null);
		User first = addUser("firstclerk", role);
		User second = addUser("secondclerk", role);
		Role again = new RoleManagerDAO().getRole(role.getRoleId());
		// Only the first user is put on the reloaded role before updateUsers.
		again.getUsers().put(first.getName(), first);
		new RoleManagerDAO().updateUsers(again);
		// The second user must still be linked after the update, and the key order is first then
		// second.
		assertEquals(Arrays.asList("firstclerk", "secondclerk"), new ArrayList(new RoleManagerDAO().getUsers(role.getRoleId()).keySet()));
	}

	@Test
	public void removingARolesParentKeepsItsSiblingsLinks() throws Exception {
		Role zone = addRole("zone:PARENT", null);
		Role first = addRole("branch:SIBLING1", zone);
		Role second = addRole("branch:SIBLING2", zone);
		first.setParent(null);
		// The parent is cleared and the old parent id is recorded as removed before updateRole;
		// the sibling under the same parent must keep its link.
		first.setRemovedParent(zone.getRoleId());
		new RoleManagerDAO().updateRole(first);
		assertNull(new RoleManagerDAO().getRole(first.getRoleId()).getParent());
		assertEquals("zone:PARENT", new RoleManagerDAO().getRole(second.getRoleId()).getParent().getName());
	}

	@Test
	public void rowFilterOfAUserFollowsTheRoleHierarchy() throws Exception {
		// The quote in the role code checks that the built filter escapes it; the query below
		// writes it as 'O''FILTER'.
		Role zone = addRole("zone:O'FILTER", null);
		addRole("branch:71", zone);
		Role b = addRole("branch:72", zone);
		addRole("branch:73", b);
		User user = addUser("filteruser", zone);
		// The mapped list runs in triples of prefix, field and type: "zone:" maps to F_1_1_1 as
		// Text and "branch:" to F_1_1_2 as Number.
		ReportFieldInfo rfi = new ReportFieldInfo(0, 0) {
			public ArrayList getRolePrefixes() {
				return new ArrayList(Arrays.asList("zone:", "branch:"));
			}

			public ArrayList getRolePrefixesMappedToDerbyFeildName() {
				return new ArrayList(Arrays.asList("zone:", "F_1_1_1", "Text", "branch:", "F_1_1_2", "Number"));
			}
		};
		String filter = new UserManagerDAO().getRolesFilter(user, rfi);
		// Of the rows ('O''FILTER',71), ('O''FILTER',99) and ('OTHER',71), only the first passes:
		// the zone must match, and 71 is a branch under the zone while 99 is not. So group_concat
		// yields "71".
		assertEquals(filter, "71", Db.one("select group_concat(F_1_1_2) from (select 'O''FILTER' F_1_1_1, 71 F_1_1_2 union all select 'O''FILTER', 99"
				+ " union all select 'OTHER', 71) t where " + filter));
	}
}
