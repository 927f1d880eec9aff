package com.velrirex.daidai.permission;

public class PermissionRepository {
}
